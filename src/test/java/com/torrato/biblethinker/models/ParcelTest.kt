/*
 * Sends a Playlist with its inline videos through an Intent's parcel and reads it back. The test
 * compares the result with the sent series, so every field written by writeToParcel must be read
 * back in the same order.
 */
package com.torrato.biblethinker.models

import android.content.Intent
import android.os.Parcel

import com.torrato.biblethinker.Device
import com.torrato.biblethinker.audioPlayer.general.Origin

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelTest {

    @Before
    fun setUp() = Device.prepare()

    @Test
    fun aSeriesAndItsVideosCrossAnIntentIntact() {
        val downloaded = Video(
            "v14", "Psalm 51", "http://media.example/audio/v14.mp3", "/downloads/v14", "2020-02-16T11:00:00",
            "http://media.example/thumbs/v14.jpg", "00:37:19", 2015, listOf("psalms", "david"), "A prayer.",
            listOf(VideoPlaylist(3, "PL05", "The Life of David"), VideoPlaylist(null, null, null)),
            120, 60, 2, Origin.FILE_PATH
        )
        val bare = Video("v22", "Psalm 23", "", null, "", "", "00:31:48", 0, listOf(), "", listOf(), null, null, null, null)
        // The series has a null title and thumbnail, and its two videos mix set and null optional
        // fields, so null and non-null strings both make the round trip.
        val series = Playlist("PL09", null, null, 2, "2020-02-16T11:00:00", null, listOf(downloaded, bare))

        // As Goto.playlistPage sends it to another activity.
        val parcel = Parcel.obtain()
        Intent().putExtra("PLAYLIST", series).writeToParcel(parcel, 0)
        // Rewinds to the start, since writing left the position at the end of the data.
        parcel.setDataPosition(0)
        val received = Intent.CREATOR.createFromParcel(parcel)
        // The Playlist extra is unpacked with this class loader when getParcelableExtra reads it,
        // so the Playlist class can be resolved.
        received.setExtrasClassLoader(Playlist::class.java.classLoader)
        parcel.recycle()

        // Playlist's data class equality compares all seven fields, and the videos lists element
        // by element.
        assertEquals(series, received.getParcelableExtra<Playlist>("PLAYLIST"))
    }
}
