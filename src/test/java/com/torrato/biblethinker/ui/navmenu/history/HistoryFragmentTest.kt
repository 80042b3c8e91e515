/*
 * Checks the My history screen. Tests save HistoryItems to Preferences, then start MainActivity
 * and open history from the drawer, read the rows with Device.screenText and tap them. Four icon
 * resources give four kinds, labelled Video, Video series, Audio and Audio series, and the series
 * kinds carry a Playlist. Each kind starts its own activity: VideoActivity, PlaylistActivity or
 * AudioPlayerActivity with a queue. controller is assigned only in openHistory, so every test must
 * call it before tearDown runs.
 */
package com.torrato.biblethinker.ui.navmenu.history

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torrato.biblethinker.Device
import com.torrato.biblethinker.R
import com.torrato.biblethinker.models.HistoryItem
import com.torrato.biblethinker.models.Playlist
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.ui.audioplayer.AudioPlayerActivity
import com.torrato.biblethinker.ui.audioplayer.audiosToPlay
import com.torrato.biblethinker.ui.audioplayer.setAudiosToPlay
import com.torrato.biblethinker.ui.main.MainActivity
import com.torrato.biblethinker.ui.playlist.PlaylistActivity
import com.torrato.biblethinker.ui.singlevideo.VideoActivity
import com.torrato.biblethinker.utilities.Preferences

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {

    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        Device.prepare()
        // A fresh app starts with no audio queued; the player empties it again when it closes.
        setAudiosToPlay(emptyList())
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun showsTheLastTenNewestFirst() {
        (1..12).forEach { Preferences.addToHistory(HistoryItem(video("v%02d".format(it)), null, R.drawable.videos_icon)) }
        // Adds v05 again after v01 to v12. The expected list moves it to the top without repeating
        // it, and v01 and v02 drop off past ten.
        Preferences.addToHistory(HistoryItem(video("v05"), null, R.drawable.videos_icon))

        // Every row here carries the label Video, which is removed to leave only the titles.
        val titles = Device.screenText(openHistory()).filter { it != "Video" }

        assertEquals(listOf("v05", "v12", "v11", "v10", "v09", "v08", "v07", "v06", "v04", "v03").map { "Talk $it" }, titles)
    }

    @Test
    fun aTapReopensEachKind() {
        // Each series keeps its videos in the order given, v09, v07, v08 and v14, v22, v23.
        val churches = Playlist("PL03", "Letters to the Churches", null, 3, null, null, listOf("v09", "v07", "v08").map(::video))
        val psalms = Playlist("PL09", "Psalms of Comfort", null, 3, null, null, listOf("v14", "v22", "v23").map(::video))
        Preferences.addToHistory(HistoryItem(video("v01", "00:42:15"), null, R.drawable.videos_icon))
        Preferences.addToHistory(HistoryItem(video("v07"), churches, R.drawable.series_icon))
        Preferences.addToHistory(HistoryItem(video("v03"), null, R.drawable.ic_audio))
        Preferences.addToHistory(HistoryItem(video("v22"), psalms, R.drawable.ic_audio_series))
        val history = openHistory()
        val shadow = shadowOf(controller.get())

        // Newest first. Each row shows its kind label and then a title, and series rows show the
        // series title instead of the video's.
        assertEquals(
            listOf("Audio series", "Psalms of Comfort", "Audio", "Talk v03", "Video series", "Letters to the Churches", "Video", "Talk v01"),
            Device.screenText(history)
        )

        // Child 3 is the oldest row, the plain video v01, whose id and duration are passed on.
        history.getChildAt(3).performClick()
        shadow.nextStartedActivity.let {
            assertEquals(VideoActivity::class.java.name, it.component!!.className)
            assertEquals("v01", it.getStringExtra("VIDEO_ID"))
            assertEquals("00:42:15", it.getStringExtra("VIDEO_DURATION"))
        }

        // The series' videos come from the server and go in the series' own order: v09, v07, v08.
        history.getChildAt(2).performClick()
        Device.idleUntil { shadow.peekNextStartedActivity() != null }
        shadow.nextStartedActivity.let {
            assertEquals(PlaylistActivity::class.java.name, it.component!!.className)
            val position = it.getIntExtra("POSITION", -1)
            // v07 sits at position 1 in v09, v07, v08.
            assertEquals(1, position)
            assertEquals("v07", it.getParcelableExtra<Playlist>("PLAYLIST")!!.videos[position].id)
        }

        history.getChildAt(1).performClick()
        shadow.nextStartedActivity.let {
            assertEquals(AudioPlayerActivity::class.java.name, it.component!!.className)
            // A plain audio row queues audio so that the passed index points at v03.
            assertEquals("v03", audiosToPlay[it.getIntExtra("AUDIO_INDEX", -1)].id)
        }

        // v14 is third in another series, first in this one.
        setAudiosToPlay(emptyList())
        history.getChildAt(0).performClick()
        Device.idleUntil { shadow.peekNextStartedActivity() != null }
        shadow.nextStartedActivity.let {
            assertEquals(AudioPlayerActivity::class.java.name, it.component!!.className)
            assertEquals(listOf("v14", "v22", "v23"), audiosToPlay.map { video -> video.id })
            // v22 is second in the Psalms series, so its index is 1.
            assertEquals(1, it.getIntExtra("AUDIO_INDEX", -1))
        }
    }

    @Test
    fun anEmptyHistoryShowsNoHistory() {
        val history = openHistory()

        // The empty message sits next to the list, so the text is read from the list's parent.
        assertEquals(listOf("No history yet"), Device.screenText(history.parent as View))
    }

    /**
     * Starts the app and taps "My history" in the drawer, as a user would; returns the history list.
     */
    private fun openHistory(): RecyclerView {
        // Built after the history is saved, so the screen reads it when it opens.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Device.tapMenuRow(controller.get(), 2)
        return controller.get().findViewById(R.id.history)
    }

    /**
     * Every talk lasts 30 minutes unless a duration is given.
     */
    private fun video(id: String, duration: String = "00:30:00") = Video(
        id, "Talk $id", "http://media.example/audio/$id.mp3", null, "2020-01-01T10:00:00", "", duration,
        0, listOf(), "", listOf(), null, null
    )
}
