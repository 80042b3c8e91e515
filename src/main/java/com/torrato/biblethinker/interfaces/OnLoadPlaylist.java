package com.torrato.biblethinker.interfaces;

/**
 * SeriesAdapter calls this with the group position of a series whose videos are not loaded yet.
 */
public interface OnLoadPlaylist {

    void loadPlayListVideos(int position);
}
