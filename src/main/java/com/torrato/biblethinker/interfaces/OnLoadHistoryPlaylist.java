package com.torrato.biblethinker.interfaces;

import com.torrato.biblethinker.models.HistoryItem;

/**
 * HistoryAdapter calls this for a series entry, whose videos must be loaded before it can open.
 */
public interface OnLoadHistoryPlaylist {

    void loadPlayListVideos(HistoryItem item);
}
