/*
 * Checks that AudioDiffCallback compares audio entries by content, so a row whose audio was
 * downloaded is rebound with its new state.
 */
package com.torrato.biblethinker.adapters

import com.torrato.biblethinker.models.Video

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioDiffCallbackTest {

    @Test
    fun aRowWhoseAudioGotDownloadedIsRebound() {
        val listed = Video(
            "v01", "Faith That Walks", "http://media.example/audio/v01.mp3", null, "2019-01-06T10:00:00", "",
            "00:42:15", 0, listOf(), "", listOf(), null, 0
        )
        // copy keeps every other field, so audioPath is the only difference the callback can see.
        val downloaded = listed.copy(audioPath = "/downloads/v01")
        assertFalse(AudioDiffCallback().areContentsTheSame(listed, downloaded))
    }
}
