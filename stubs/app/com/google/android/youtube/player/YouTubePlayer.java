// Stand-in for the embedded video player library, which can't be had here: the player's interface as
// the app calls it, with the listeners the player calls back.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void setShowFullscreenButton(boolean show);

    boolean isFullscreen();

    void setFullscreen(boolean fullscreen);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaylistEventListener(PlaylistEventListener listener);

    void loadVideo(String videoId);

    void loadPlaylist(String playlistId, int startIndex, int startMillis);

    void seekToMillis(int millis);

    int getCurrentTimeMillis();

    void pause();

    void next();

    void previous();

    /**
     * What hands out players; the fragment is the only one here.
     */
    interface Provider {
        void initialize(String key, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean buffering);

        void onSeekTo(int millis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface PlaylistEventListener {
        void onPrevious();

        void onNext();

        void onPlaylistEnded();
    }

    /**
     * The stand-in never fails, so it never names a reason.
     */
    enum ErrorReason {
    }
}
