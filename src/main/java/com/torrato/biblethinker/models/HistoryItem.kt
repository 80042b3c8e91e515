package com.torrato.biblethinker.models

/**
 * One history entry. icon is a drawable id that also tells the kind: video, series, audio or audio
 * series. playlist is null for a single video or audio.
 */
data class HistoryItem(
    val video: Video,
    val playlist: Playlist?,
    val icon: Int
)
