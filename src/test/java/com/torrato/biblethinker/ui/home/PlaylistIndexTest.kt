/*
 * Checks getPlaylistIndex, the index a video sorts by within a series, under Robolectric after
 * Device.prepare(). With one series the video takes that series' index whatever id is asked for.
 * With several series it takes the index of the series whose id matches, and 100 when none
 * matches.
 */
package com.torrato.biblethinker.ui.home

import com.torrato.biblethinker.Device
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.models.VideoPlaylist

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaylistIndexTest {

    @Before
    fun setUp() = Device.prepare()

    @Test
    fun aVideoSortsByItsIndexInTheSeriesShown() {
        val david = VideoPlaylist(3, "PL05", "The Life of David")
        val psalms = VideoPlaylist(1, "PL09", "Psalms of Comfort")

        // A video in one series takes that index whatever the id asked for.
        assertEquals(3, getPlaylistIndex(video(david), "PL09"))
        // With two series, the id picks the one whose index is used: PL09 gives Psalms' 1 and PL05
        // gives David's 3.
        assertEquals(1, getPlaylistIndex(video(david, psalms), "PL09"))
        assertEquals(3, getPlaylistIndex(video(david, psalms), "PL05"))
        // Neither series has the id PL01, so the fallback value 100 comes back.
        assertEquals(100, getPlaylistIndex(video(david, psalms), "PL01"))
    }

    /**
     * Builds the same video every time, and only the list of series differs, kept in the order
     * passed.
     */
    private fun video(vararg playlists: VideoPlaylist) = Video(
        "v14", "Psalm 51: David's Prayer of Repentance", "", null, "2020-02-16T11:00:00", "", "00:37:19",
        0, listOf(), "", playlists.toList(), null, null
    )
}
