/*
 * Checks how the single-video screen starts a video from its saved bookmark and stores the
 * position it reaches. Both tests go through play, which opens the screen through
 * Goto.videoPlayer, takes the player from the page's fragment once the main looper has idled, runs
 * the check against it and then winds the activity down.
 */
package com.torrato.biblethinker.ui.singlevideo

import android.os.Looper

import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment
import com.torrato.biblethinker.Device
import com.torrato.biblethinker.R
import com.torrato.biblethinker.models.BookmarkVideo
import com.torrato.biblethinker.utilities.Goto
import com.torrato.biblethinker.utilities.Preferences

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {

    @Before
    fun setUp() = Device.prepare()

    @Test
    fun loadsTheVideoAtItsBookmarkAndSavesThePositionOnPause() {
        // 125 s into a 10-minute video, so the player starts at 125_000 ms.
        Preferences.addVideoBookmark(BookmarkVideo("v1", "00:10:00", 125))
        play("v1", "00:10:00") { player ->
            assertEquals(125_000, player.currentTimeMillis)
            // 200.5 s; the position read back is 200_000, so the saved position keeps whole
            // seconds and drops the half.
            player.seekToMillis(200_500)
            // Pausing alone must store the position, with no lifecycle change.
            player.pause()
            assertEquals(200_000, Preferences.getLastWatchedPosition("v1"))
        }
    }

    @Test
    fun aVideoWatchedToNinetyPercentStartsOver() {
        // 540 s of 600 s is 90 percent, and the video starts at 0 instead of at the bookmark.
        Preferences.addVideoBookmark(BookmarkVideo("v1", "00:10:00", 540))
        play("v1", "00:10:00") { player -> assertEquals(0, player.currentTimeMillis) }
    }

    /**
     * Opens the player screen as Goto.videoPlayer does and hands the loaded player to check.
     */
    private fun play(id: String, duration: String, check: (YouTubePlayer) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        Goto.videoPlayer(app, id, duration)
        // setup brings the activity to resumed, so the fragment exists before it is looked up.
        val controller = Robolectric.buildActivity(VideoActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        var player: YouTubePlayer? = null
        val fragment = controller.get().fragmentManager.findFragmentById(R.id.youtube_fragment) as YouTubePlayerFragment
        fragment.initialize("", object : YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(p: YouTubePlayer.Provider, y: YouTubePlayer, r: Boolean) { player = y }
            override fun onInitializationFailure(p: YouTubePlayer.Provider, r: YouTubeInitializationResult) {}
        })
        // Runs the posted initialization callback; until then player is null and player!! below
        // would throw.
        shadowOf(Looper.getMainLooper()).idle()
        check(player!!)
        // Reached only when check returns without an assertion failure.
        controller.pause().stop().destroy()
    }
}
