/*
 * Drives the playlist screen under Robolectric with a three-video series, checking what it shows,
 * what it saves to Preferences and how it answers taps and player events. Most tests go through
 * open, which builds the activity from the intent Goto.playlistPage started, asks the page's
 * player fragment for its player and idles the main looper so player is set before the test
 * touches it. The controller field is shared with tearDown, which winds the activity down after
 * every test, so each test must assign it.
 */
package com.torrato.biblethinker.ui.playlist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment
import com.torrato.biblethinker.Device
import com.torrato.biblethinker.R
import com.torrato.biblethinker.models.BookmarkVideo
import com.torrato.biblethinker.models.HistoryItem
import com.torrato.biblethinker.models.Playlist
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.models.VideoPlaylist
import com.torrato.biblethinker.utilities.Goto
import com.torrato.biblethinker.utilities.Preferences

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

// A phone tall enough to show the list below the player and the details.
@Config(qualifiers = "w393dp-h851dp")
@RunWith(RobolectricTestRunner::class)
class PlaylistActivityTest {

    private val videos = (0..2).map {
        // Ids run v0 to v2, publish dates 2022-01-01 to 2022-01-03 and view counts 100 to 102, so
        // video 1 shows "101 views"; every description carries an é and a link.
        Video("v$it", "Title $it", "a$it.mp3", null, "2022-01-0${it + 1}T10:00:00", "", "00:10:00", 100 + it,
            listOf(), "Café talk: about message $it at https://bt.example/$it", listOf(VideoPlaylist(it, "PL1", "Hope")), null, null)
    }
    private val playlist = Playlist("PL1", "Hope", "", 3, null, null, videos)
    /**
     * Assigned by open or directly by a test; tearDown reads it, so a test that never assigns it
     * fails there.
     */
    private lateinit var controller: ActivityController<PlaylistActivity>
    private val activity get() = controller.get()
    /**
     * Set only by the initialization callback in open; reading it before that callback has run
     * throws.
     */
    private lateinit var player: YouTubePlayer

    @Before
    fun setUp() = Device.prepare()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    @Test
    fun showsTheChosenVideoListsTheOthersAndSwitchesOnATap() {
        // 42 s into v2; after the tap below the player must stand at 42_000 ms.
        Preferences.addVideoBookmark(BookmarkVideo("v2", "00:10:00", 42))
        open(1)
        val screen = Device.screenText(activity.window.decorView)
        // The series title, the chosen video with its 100 + 1 views, and the two other videos.
        assertTrue(screen.containsAll(listOf("Hope", "Title 1", "101 views", "Title 0", "Title 2")))
        // Title 1 appears once, so the chosen video is not listed again below its details.
        assertEquals(1, screen.count { it == "Title 1" })
        // The whole description, past the '#' of the entity for é.
        val description = shadowOf(activity.findViewById<WebView>(R.id.playlist_video_description))
            .lastLoadDataWithBaseURL.data
        assertTrue(description.contains("Caf&#233; talk: about message 1 at <a href=\"https://bt.example/1\">"))
        // Opening the page records the chosen video, with its series and the videos icon, as the
        // newest history entry.
        assertEquals(HistoryItem(videos[1], playlist, R.drawable.videos_icon), Preferences.getHistory().last())

        row("Title 2").performClick()
        // Runs the work the tap posted to the main looper before the checks read the screen and
        // the player.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Title 2", text(R.id.video_title))
        assertEquals(42_000, player.currentTimeMillis)
        assertEquals("v2", Preferences.getHistory().last().video.id)
    }

    @Test
    fun leavingBeforeThePlayerIsReadyKeepsTheAppRunning() {
        val app = RuntimeEnvironment.getApplication()
        Goto.playlistPage(app, playlist, 0)
        // Robolectric records the intent instead of launching it, and this builds the activity
        // from that intent.
        controller = Robolectric.buildActivity(PlaylistActivity::class.java, shadowOf(app).nextStartedActivity)
        // No idle runs between these calls, so anything posted to the main looper while starting
        // is delivered only after the pause and the second resume; the test passes if that late
        // work does not crash and the first video is shown.
        controller.create().start().resume().pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Title 0", text(R.id.video_title))
    }

    @Test
    fun readMoreExpandsAndCollapsesTheDescription() {
        open(0)
        val description = activity.findViewById<View>(R.id.playlist_video_description)
        activity.findViewById<View>(R.id.read_more).performClick()
        assertEquals("Read less", text(R.id.read_more))
        // Expanded: the description takes the height of its content.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, description.layoutParams.height)
        activity.findViewById<View>(R.id.video_show_details).performClick()
        assertEquals("Read more", text(R.id.read_more))
        // WRAP_CONTENT is -2 and MATCH_PARENT -1, so a height above 0 means collapsed back to a
        // fixed pixel height.
        assertTrue(description.layoutParams.height > 0)
    }

    @Test
    fun nextAndPreviousMoveWithinTheSeriesAndBookmarkTheVideoLeft() {
        open(1)
        player.seekToMillis(30_000)
        // Two taps on video_view_count from Title 1 must leave Title 2, the last of the three,
        // showing.
        repeat(2) { activity.findViewById<View>(R.id.video_view_count).performClick() }
        assertEquals("Title 2", text(R.id.video_title))
        // The 30 s reached in v1 is saved, in milliseconds, as the screen moves off it.
        assertEquals(30_000, Preferences.getLastWatchedPosition("v1"))
        player.seekToMillis(50_000)
        // Three taps on video_title from Title 2 must reach Title 0, the first.
        repeat(3) { activity.findViewById<View>(R.id.video_title).performClick() }
        assertEquals("Title 0", text(R.id.video_title))
        assertEquals(50_000, Preferences.getLastWatchedPosition("v2"))
    }

    @Test
    fun withAutoplayOffTheEndOfAVideoPausesIt() {
        // Set before open so the switch starts checked.
        Preferences.isAutoPlayVideoEnabled = true
        open(0)
        var pauses = 0
        // Counts the player's pause callbacks; this listener takes the place of any the activity
        // set on the player.
        player.setPlaybackEventListener(object : YouTubePlayer.PlaybackEventListener {
            override fun onPaused() { pauses++ }
            override fun onPlaying() {}
            override fun onStopped() {}
            override fun onBuffering(b: Boolean) {}
            override fun onSeekTo(i: Int) {}
        })
        val autoplay = activity.findViewById<SwitchCompat>(R.id.autoplay_videos)
        assertTrue(autoplay.isChecked)
        // Called directly, as at the end of a video; with autoplay on no pause follows.
        activity.onVideoEnded()
        assertEquals(0, pauses)
        autoplay.performClick()
        assertFalse(Preferences.isAutoPlayVideoEnabled)
        activity.onVideoEnded()
        assertEquals(1, pauses)
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun row(title: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Only rows the RecyclerView has laid out are children, which is why the screen is made
        // tall; first throws when no row has the title.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.playlist_video_title).text == title }
    }

    /**
     * Opens the playlist page as Goto.playlistPage does and takes the player it loaded.
     */
    private fun open(position: Int) {
        val app = RuntimeEnvironment.getApplication()
        Goto.playlistPage(app, playlist, position)
        // setup takes the activity through create, start and resume, so the screen and its
        // fragment exist before the lookup below.
        controller = Robolectric.buildActivity(PlaylistActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // A framework fragment, so it is found through the framework fragmentManager rather than
        // the support one.
        val fragment = activity.fragmentManager.findFragmentById(R.id.youtube_fragment) as YouTubePlayerFragment
        fragment.initialize("", object : YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(p: YouTubePlayer.Provider, y: YouTubePlayer, r: Boolean) { player = y }
            override fun onInitializationFailure(p: YouTubePlayer.Provider, r: YouTubeInitializationResult) {}
        })
        // Runs the posted initialization callback, which assigns player; without it player stays
        // unassigned.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
