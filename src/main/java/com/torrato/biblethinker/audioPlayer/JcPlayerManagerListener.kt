package com.torrato.biblethinker.audioPlayer

import com.torrato.biblethinker.audioPlayer.general.JcStatus

/**
 * Callbacks of JcPlayerView, all on the main thread. A prepared item gives onPreparedAudio and
 * then onPlaying; a resumed one gives onContinueAudio instead.
 */
interface JcPlayerManagerListener {

    fun onPreparedAudio(status: JcStatus)

    fun onPlaying(status: JcStatus)

    fun onPaused(status: JcStatus)

    fun onContinueAudio(status: JcStatus)

    /**
     * Playback ended for good: the last item finished (or autoplay is off), or the player was
     * killed.
     */
    fun onStopped(status: JcStatus)

    /**
     * Comes before the next item starts, when autoplay moves on.
     */
    fun onCompletedAudio()

    /**
     * About once a second while playing, and once more on pause, seek, completion and when the
     * item is left, so the last position heard is always reported.
     */
    fun onTimeChanged(status: JcStatus)

    /**
     * The item could not be opened or failed while playing; the player is stopped.
     */
    fun onJcpError(throwable: Throwable)
}
