package com.torrato.biblethinker.interfaces;

/**
 * The list adapters call this when scrolling nears the end of what is loaded.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
