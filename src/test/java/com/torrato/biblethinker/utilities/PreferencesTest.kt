/*
 * Checks what Preferences keeps for bookmarks, history, downloads and the two autoplay switches,
 * reading back through its getters what its adders stored. Videos come from the video helper,
 * which varies only the id and the title and audio URL built from it.
 */
package com.torrato.biblethinker.utilities

import com.torrato.biblethinker.Device
import com.torrato.biblethinker.R
import com.torrato.biblethinker.models.BookmarkAudio
import com.torrato.biblethinker.models.BookmarkVideo
import com.torrato.biblethinker.models.HistoryItem
import com.torrato.biblethinker.models.Playlist
import com.torrato.biblethinker.models.Video

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {

    @Before
    fun setUp() = Device.prepare()

    @Test
    fun bookmarksMoveOnAndResumeUntilWatchedOrListened() {
        // 01:01:40 is 3700 s; the later bookmark of v01 replaces the earlier one.
        Preferences.addVideoBookmark(BookmarkVideo("v01", "01:01:40", 600))
        // 1850 of 3700 s is the 0.5 read back below.
        Preferences.addVideoBookmark(BookmarkVideo("v01", "01:01:40", 1850))
        // 89 of 100 s of video is kept as 89_000 ms.
        Preferences.addVideoBookmark(BookmarkVideo("v02", "00:01:40", 89))
        // 90 of 100 s is 90 percent, so this video's resume position falls back to 0.
        Preferences.addVideoBookmark(BookmarkVideo("v03", "00:01:40", 90))
        Preferences.addAudioBookmark(BookmarkAudio("v01", "00:01:40", 30))
        // 99 of 100 s of audio is kept, as 0.99 and 99_000 ms, while v02 at 100 of 100 s falls
        // back to 0; audio starts over only when fully heard, video already at 90 percent.
        Preferences.addAudioBookmark(BookmarkAudio("v01", "00:01:40", 99))
        Preferences.addAudioBookmark(BookmarkAudio("v02", "00:01:40", 100))

        assertEquals(0.5f, Preferences.getWatchedPercentage("v01"), 0.001f)
        assertEquals(1_850_000, Preferences.getLastWatchedPosition("v01"))
        assertEquals(89_000, Preferences.getLastWatchedPosition("v02"))
        assertEquals(0, Preferences.getLastWatchedPosition("v03"))
        assertEquals(0.99f, Preferences.getListenedPercentage("v01"), 0.001f)
        assertEquals(99_000, Preferences.getLastListenedPosition("v01"))
        assertEquals(0, Preferences.getLastListenedPosition("v02"))
        // An id with no bookmark gives 0 for both percentage and position; the delta 0 demands
        // exactly 0.
        assertEquals(0f, Preferences.getWatchedPercentage("v09"), 0f)
        assertEquals(0, Preferences.getLastListenedPosition("v09"))
    }

    @Test
    fun aRepeatedSeriesEntryMovesToTheEndAndOtherKindsStay() {
        val series = Playlist("PL03", "Letters to the Churches", null, 2, null, null, listOf(video("v07"), video("v08")))
        // The same video four times: in the series, without a series under two other icons, and in
        // the series again.
        Preferences.addToHistory(HistoryItem(video("v07"), series, R.drawable.series_icon))
        Preferences.addToHistory(HistoryItem(video("v07"), null, R.drawable.videos_icon))
        Preferences.addToHistory(HistoryItem(video("v07"), null, R.drawable.ic_audio))
        Preferences.addToHistory(HistoryItem(video("v07"), series, R.drawable.series_icon))

        // The second series entry replaces the first and goes last, while the two entries without
        // a series keep their place and order.
        assertEquals(
            listOf(R.drawable.videos_icon, R.drawable.ic_audio, R.drawable.series_icon),
            Preferences.getHistory().map { it.icon }
        )
    }

    @Test
    fun downloadsAreKeptOnceAndRemoved() {
        Preferences.addDownloadedVideo(video("v01"))
        Preferences.addDownloadedVideo(video("v02"))
        // Adding v01 again leaves one copy, so one removal clears it; removing v09, never added,
        // changes nothing.
        Preferences.addDownloadedVideo(video("v01"))
        Preferences.removeDownload(video("v01"))
        Preferences.removeDownload(video("v09"))

        assertEquals(listOf("v02"), Preferences.getDownloads().map { it.id })
    }

    @Test
    fun autoplayIsOffUntilSetAndEachFlagIsKeptApart() {
        assertFalse(Preferences.isAutoPlayVideoEnabled)
        assertFalse(Preferences.isAutoPlayAudioEnabled)

        // Setting the audio flag must leave the video flag as it was.
        Preferences.isAutoPlayAudioEnabled = true

        assertTrue(Preferences.isAutoPlayAudioEnabled)
        assertFalse(Preferences.isAutoPlayVideoEnabled)
    }

    private fun video(id: String) = Video(
        id, "Talk $id", "http://media.example/audio/$id.mp3", null, "2020-01-01T10:00:00", "", "00:30:00",
        0, listOf(), "", listOf(), null, null
    )
}
