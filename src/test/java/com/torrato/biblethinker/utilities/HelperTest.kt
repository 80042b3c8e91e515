/*
 * Pins Helper's text and path results: how an ISO date-time shows in long and short form, what
 * share text goes out for a video or its audio, and how a download's path is built.
 */
package com.torrato.biblethinker.utilities

import android.content.Intent

import com.torrato.biblethinker.Device
import com.torrato.biblethinker.models.Video

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HelperTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = Device.prepare()

    @Test
    fun datesShowAsDayOrMonth() {
        // Long form is month/day/year, short form the month's abbreviation and the year; null
        // gives the fixed text "date empty".
        assertEquals("03/15/2020", Helper.formatDateToDisplay("2020-03-15T08:30:00"))
        assertEquals("Mar 2020", Helper.formatShortDateToDisplay("2020-03-15T08:30:00"))
        assertEquals("date empty", Helper.formatDateToDisplay(null))
        // A date in another form shows as it came.
        assertEquals("2020-03-15", Helper.formatDateToDisplay("2020-03-15"))
        assertEquals("2020-03-15", Helper.formatShortDateToDisplay("2020-03-15"))
    }

    @Test
    fun shareSendsTheVideoLinkOrTheAudioLink() {
        val video = Video(
            "v01", "Faith That Walks", "http://media.example/audio/v01.mp3", null, "2019-01-06T10:00:00", "",
            "00:42:15", 0, listOf(), "", listOf(), null, null
        )

        // With true the text carries a watch link built from the video's id; with false the audio
        // URL as stored. The two texts differ in the space after the line break, which the
        // assertions hold exactly.
        assertEquals(
            "A message from Bible Thinker:\n https://www.youtube.com/watch?v=v01",
            Helper.createShareIntent(context, video, true).getStringExtra(Intent.EXTRA_TEXT)
        )
        assertEquals(
            "A message from Bible Thinker:\nhttp://media.example/audio/v01.mp3",
            Helper.createShareIntent(context, video, false).getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun aDownloadPathIsTheFileInTheDownloadsFolder() {
        // getDownloads must end with a separator, since appending the id to it must give the same
        // path as File(folder, id).
        assertEquals(File(Helper.getDownloadsFolder(context), "v01").path, Helper.getDownloads(context) + "v01")
    }
}
