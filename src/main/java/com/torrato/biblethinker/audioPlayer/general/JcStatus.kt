package com.torrato.biblethinker.audioPlayer.general

import com.torrato.biblethinker.models.Video

/**
 * What the player tells its listener. Both times are in milliseconds; duration is 0 and
 * currentPosition 0 until the item has been prepared.
 */
class JcStatus(
    val jcAudio: Video,
    val duration: Long,
    val currentPosition: Long,
    val playState: PlayState
) {

    enum class PlayState {
        PREPARING,
        PLAYING,
        PAUSED,
        STOPPED
    }
}
