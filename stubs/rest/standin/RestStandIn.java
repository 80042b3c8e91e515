// Stand-in for the app's REST server, which can't be had here: it answers the app's /videos and
// /playlists requests from its own data file, stubs/rest/data.json.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class RestStandIn {

    // Relative to the project root, the working directory of every Maven run.
    private static final String DATA_FILE = "stubs/rest/data.json";
    private static final Gson GSON = new Gson();
    private static final Pattern NOT_A_WORD = Pattern.compile("[^\\p{L}\\p{N}]+");

    private final HttpServer server;
    private final List<Video> videos;
    private final List<Playlist> playlists = new ArrayList<>();

    /**
     * Port 0 takes a free port; baseUrl() tells which one.
     */
    public static RestStandIn start(int port) throws IOException {
        Data data;
        try (Reader reader = Files.newBufferedReader(Path.of(DATA_FILE))) {
            data = GSON.fromJson(reader, Data.class);
        }
        RestStandIn standIn = new RestStandIn(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), data);
        standIn.server.start();
        return standIn;
    }

    public static void main(String[] args) throws IOException {
        // The server's thread keeps running after main returns.
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    private RestStandIn(HttpServer server, Data data) {
        this.server = server;
        this.videos = data.videos;
        Map<String, Video> byId = videos.stream().collect(Collectors.toMap(v -> v.id, v -> v));
        // A series lists its videos in series order; each video learns its index (from 1) in each series.
        for (Series series : data.series) {
            List<Video> members = new ArrayList<>();
            for (String id : series.videos) {
                Video video = byId.get(id);
                video.playlists.add(new VideoPlaylist(members.size() + 1, series.id, series.title));
                members.add(video);
            }
            playlists.add(new Playlist(series, members));
        }
        server.createContext("/", this::answer);
    }

    /**
     * With the trailing slash that Retrofit needs.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
        Predicate<String> matches = matcher(query.getOrDefault("filterQuery", ""), query.getOrDefault("filterBy", ""));
        String sortBy = query.getOrDefault("sortBy", "");
        Stream<?> found;
        switch (exchange.getRequestURI().getPath()) {
            case "/videos":
                String playlistId = query.get("playlistId");
                found = videos.stream()
                        .filter(v -> playlistId == null || v.playlists.stream().anyMatch(p -> p.id.equals(playlistId)))
                        .filter(v -> matches.test(v.title + " " + v.description + " " + String.join(" ", v.tags)))
                        .sorted(order(sortBy, v -> v.publishedAt, v -> v.publishedAt, v -> v.viewCount));
                break;
            case "/playlists":
                found = playlists.stream()
                        .filter(p -> matches.test(p.title))
                        .sorted(order(sortBy, p -> p.latestVideoPublishedAt, p -> p.oldestVideoPublishedAt, p -> p.viewCount));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        List<?> items = found
                .skip(Integer.parseInt(query.getOrDefault("skipResults", "0")))
                .limit(Integer.parseInt(query.getOrDefault("maxResults", String.valueOf(Integer.MAX_VALUE))))
                .collect(Collectors.toList());
        byte[] body = GSON.toJson(new Page(items.size(), items)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parameters(String rawQuery) {
        Map<String, String> parameters = new HashMap<>();
        if (rawQuery == null) return parameters;
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                parameters.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return parameters;
    }

    /**
     * Case-insensitive; AllWords and AnyWord compare whole words, ExactPhrase looks for the query as
     * typed. An empty query matches everything.
     */
    private static Predicate<String> matcher(String filterQuery, String filterBy) {
        String phrase = filterQuery.toLowerCase(Locale.ROOT);
        Set<String> words = words(phrase);
        switch (filterBy) {
            case "AnyWord":
                return text -> words.isEmpty() || !Collections.disjoint(words(text), words);
            case "ExactPhrase":
                return text -> text.toLowerCase(Locale.ROOT).contains(phrase);
            default:
                return text -> words(text).containsAll(words);
        }
    }

    private static Set<String> words(String text) {
        return NOT_A_WORD.splitAsStream(text.toLowerCase(Locale.ROOT))
                .filter(word -> !word.isEmpty())
                .collect(Collectors.toSet());
    }

    /**
     * Latest (the default) puts the newest first, Oldest the oldest first, MostViewed the most views
     * first.
     */
    private static <T> Comparator<T> order(String sortBy, Function<T, String> latest, Function<T, String> oldest,
                                           ToLongFunction<T> views) {
        switch (sortBy) {
            case "Oldest":
                return Comparator.comparing(oldest);
            case "MostViewed":
                return Comparator.comparingLong(views).reversed();
            default:
                return Comparator.comparing(latest).reversed();
        }
    }

    // The data file's shape.
    private static final class Data {
        List<Series> series;
        List<Video> videos;
    }

    private static final class Series {
        String id;
        String title;
        // Ids in series order.
        List<String> videos;
    }

    // The answers' shapes: exactly the fields that the app's models read.
    private static final class Video {
        String id;
        String title;
        String audioUrl;
        String publishedAt;
        String thumbnailUrl;
        String duration;
        int viewCount;
        List<String> tags;
        String description;
        List<VideoPlaylist> playlists = new ArrayList<>();
    }

    private static final class VideoPlaylist {
        final int index;
        final String id;
        final String title;

        VideoPlaylist(int index, String id, String title) {
            this.index = index;
            this.id = id;
            this.title = title;
        }
    }

    /**
     * Computed from the series' videos. videos goes out empty, as the app fetches them by playlistId.
     */
    private static final class Playlist {
        final String id;
        final String title;
        final String thumbnailUrl;
        final int videosCount;
        final String oldestVideoPublishedAt;
        final String latestVideoPublishedAt;
        final List<Video> videos = List.of();
        final transient long viewCount;

        Playlist(Series series, List<Video> members) {
            id = series.id;
            title = series.title;
            thumbnailUrl = members.get(0).thumbnailUrl;
            videosCount = members.size();
            oldestVideoPublishedAt = members.stream().map(v -> v.publishedAt).min(String::compareTo).orElseThrow();
            latestVideoPublishedAt = members.stream().map(v -> v.publishedAt).max(String::compareTo).orElseThrow();
            viewCount = members.stream().mapToLong(v -> v.viewCount).sum();
        }
    }

    private static final class Page {
        final int count;
        final List<?> items;

        Page(int count, List<?> items) {
            this.count = count;
            this.items = items;
        }
    }
}
