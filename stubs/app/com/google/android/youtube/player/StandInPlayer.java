// Stand-in for the embedded video player library, which can't be had here: a player that renders
// nothing, keeps what it is told and calls back as a player does.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

class StandInPlayer implements YouTubePlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlaybackEventListener playbackEventListener;
    private PlayerStateChangeListener playerStateChangeListener;
    private PlaylistEventListener playlistEventListener;
    private boolean fullscreen;
    private int currentTimeMillis;

    @Override
    public void setShowFullscreenButton(boolean show) {
        // Nothing is drawn, so there is no button to show.
    }

    @Override
    public boolean isFullscreen() {
        return fullscreen;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackEventListener = listener;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        playerStateChangeListener = listener;
    }

    @Override
    public void setPlaylistEventListener(PlaylistEventListener listener) {
        playlistEventListener = listener;
    }

    @Override
    public void loadVideo(String videoId) {
        load(videoId, 0);
    }

    /**
     * The player knows only the playlist's id, so onLoaded reports that id.
     */
    @Override
    public void loadPlaylist(String playlistId, int startIndex, int startMillis) {
        load(playlistId, startMillis);
    }

    // onLoading and onLoaded come after the load call returns, on the main thread, as a player's do.
    private void load(String id, int startMillis) {
        currentTimeMillis = startMillis;
        handler.post(() -> {
            if (playerStateChangeListener != null) {
                playerStateChangeListener.onLoading();
                playerStateChangeListener.onLoaded(id);
            }
        });
    }

    @Override
    public void seekToMillis(int millis) {
        currentTimeMillis = millis;
    }

    @Override
    public int getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    @Override
    public void pause() {
        if (playbackEventListener != null) playbackEventListener.onPaused();
    }

    @Override
    public void next() {
        if (playlistEventListener != null) playlistEventListener.onNext();
    }

    @Override
    public void previous() {
        if (playlistEventListener != null) playlistEventListener.onPrevious();
    }
}
