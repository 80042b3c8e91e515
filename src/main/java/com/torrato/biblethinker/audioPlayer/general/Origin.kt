package com.torrato.biblethinker.audioPlayer.general

/**
 * Where an item plays from: URL is the video's audioUrl, FILE_PATH its downloaded audioPath. Video
 * sends it through a Parcel by name, so renaming a constant breaks items already in flight.
 */
enum class Origin {
    URL,
    FILE_PATH
}
