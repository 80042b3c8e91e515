package com.torrato.biblethinker.ui.home

import com.torrato.biblethinker.models.Video

fun getPlaylistIndex(video: Video, playlistID: String): Int {
    // 100 when the video has several playlists and none matches playlistID
    var index = 100
    // A single playlist is used without checking playlistID. A null index throws here.
    if (video.playlists.size == 1) {
        index = video.playlists[0].index!!
    } else {
        for (p in video.playlists) {
            if (p.id == playlistID) {
                index = p.index!!
            }
        }
    }
    return index
}
