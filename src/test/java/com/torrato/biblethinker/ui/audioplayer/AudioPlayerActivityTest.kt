/*
 * Drives AudioPlayerActivity through the Intent that Goto.audioPlayer builds, after
 * setAudiosToPlay fills the list the activity reads. Each test calls start first, which sets
 * controller, and tearDown takes that activity through pause, stop and destroy. The view helpers
 * look up views through controller, so they follow a recreated activity. idle advances the main
 * looper by a given span, which moves playback, the seek bar, autoplay and the notification
 * forward.
 */
package com.torrato.biblethinker.ui.audioplayer

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.torrato.biblethinker.Device
import com.torrato.biblethinker.R
import com.torrato.biblethinker.audioPlayer.general.Origin
import com.torrato.biblethinker.audioPlayer.view.JcPlayerView
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.utilities.Goto
import com.torrato.biblethinker.utilities.Preferences

import java.time.Duration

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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The audio player as Goto.audioPlayer starts it. MediaPlayer is Robolectric's shadow, told each
 * item's source as a device would know it; its clock is the main looper's. The screen is tall, so
 * every row of the list is laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class AudioPlayerActivityTest {

    /**
     * Three items of one minute each; start registers each one's source before the activity is
     * built.
     */
    private val first = audio("a1")
    private val second = audio("a2")
    private val third = audio("a3")

    private lateinit var controller: ActivityController<AudioPlayerActivity>

    /**
     * A getter rather than a stored value, so after controller.recreate() it returns the new
     * activity.
     */
    private val activity get() = controller.get()
    private val player get() = activity.findViewById<JcPlayerView>(R.id.jcplayer)

    @Before
    fun setUp() {
        Device.prepare()
    }

    @After
    fun tearDown() {
        // controller is only set in start, so each test has to call start before it ends.
        controller.pause().stop().destroy()
    }

    @Test
    fun playsTheItemAtTheIndexThenNextAndPrevious() {
        // Index 1 starts the middle item, so next and previous each have an item to move to.
        start(1, first, second, third)
        assertEquals(second, player.currentAudio)
        assertTrue(player.isPlaying)
        assertEquals("Message a2", text(R.id.audio_player_activity_title))

        click(R.id.audio_player_activity_next)
        // Lets the switch to the next item run on the main looper before the checks.
        idle(200)
        assertEquals(third, player.currentAudio)
        assertTrue(player.isPlaying)

        click(R.id.audio_player_activity_previous)
        idle(200)
        assertEquals(second, player.currentAudio)
    }

    @Test
    fun aRecreatedPlayerKeepsItsList() {
        start(1, first, second, third)
        // recreate destroys and rebuilds the activity; the same item must still be playing, with
        // all three rows listed.
        controller.recreate()
        idle(200)
        assertEquals(second, player.currentAudio)
        assertTrue(player.isPlaying)
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.audio_player_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun anOutOfRangeIndexPlaysTheFirst() {
        // Index 5 is past the end of two items, and the player falls back to index 0 instead of
        // failing.
        start(5, first, second)
        assertEquals(first, player.currentAudio)
        assertTrue(player.isPlaying)
    }

    @Test
    fun aTapOnThePlayingRowPausesAndOnAnotherRowPlaysIt() {
        start(0, first, second, third)
        assertEquals(listOf(0), markedRows())

        // Tapping the row already playing pauses it and clears its mark.
        row(0).performClick()
        idle(200)
        assertFalse(player.isPlaying)
        assertEquals(listOf<Int>(), markedRows())

        // Tapping another row switches to that item and moves the mark there.
        row(2).performClick()
        idle(200)
        assertEquals(third, player.currentAudio)
        assertTrue(player.isPlaying)
        assertEquals(listOf(2), markedRows())
    }

    @Test
    fun autoplayFollowsTheEndOnlyWhenOnAndTheSwitchIsKept() {
        // Set before start so the switch is built already checked.
        Preferences.isAutoPlayAudioEnabled = true
        start(0, first, second, third)
        val autoplay = activity.findViewById<SwitchCompat>(R.id.autoplay_audio)
        assertTrue(autoplay.isChecked)

        // Each item lasts 60,000 ms, so 61,000 ms runs past the end of the first; with autoplay
        // on, the second one starts.
        idle(61_000)
        assertEquals(second, player.currentAudio)
        assertTrue(player.isPlaying)

        // Unchecking the switch writes false to Preferences, so when the second item ends the
        // player stays on it, stopped.
        autoplay.performClick()
        assertFalse(Preferences.isAutoPlayAudioEnabled)
        idle(61_000)
        assertEquals(second, player.currentAudio)
        assertFalse(player.isPlaying)
    }

    @Test
    fun progressIsBookmarkedAndAnItemResumesWhereItWasLeft() {
        start(0, first, second)
        idle(5_000)
        // Positions are stored in milliseconds: 5 s of play gives 5,000.
        assertEquals(5_000, Preferences.getLastListenedPosition("a1"))

        val seekBar = activity.findViewById<SeekBar>(R.id.seek_bar)
        // Calls the seek bar's listener as a user drag would, moving to 30,000 ms, half way
        // through the 60,000 ms item.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 30_000, true)
        // The seek ends.
        idle(10)
        click(R.id.audio_player_activity_next)
        idle(200)
        // Leaving a1 stores the position it was moved to.
        assertEquals(30_000, Preferences.getLastListenedPosition("a1"))

        click(R.id.audio_player_activity_previous)
        idle(200)
        assertEquals(first, player.currentAudio)
        // Coming back resumes at 30,000 ms: the bar shows it and the played text reads 00:00:30.
        assertEquals(30_000, seekBar.progress)
        assertEquals("00:00:30", text(R.id.audio_player_activity_played))
    }

    @Test
    fun downloadAsksForThePermissionThenEnqueuesTheCurrentItemAndShareStartsAChooser() {
        start(0, first)
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))

        // The first click only asks for the permission, so nothing is enqueued yet.
        click(R.id.audio_download)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(0, downloads.requestCount)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        // Robolectric does not deliver the result itself, so the test passes the grant back as the
        // system would.
        activity.onRequestPermissionsResult(
            asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        assertEquals(Uri.parse(first.audioUrl), shadowOf(downloads.getRequest(0)).uri)

        click(R.id.audio_share)
        // Sharing starts a chooser that wraps an intent whose text contains the audio URL.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(first.audioUrl))
    }

    @Test
    fun aDownloadedItemPlaysFromItsFile() {
        // A path makes audio() choose Origin.FILE_PATH, and start registers that path as the
        // source, so the item plays only if the player opens its file.
        val downloaded = audio("a4", "/downloads/a4")
        start(0, downloaded)
        assertTrue(player.isPlaying)
        // An item already on disk has its download button disabled.
        assertFalse(activity.findViewById<View>(R.id.audio_download).isEnabled)
    }

    @Test
    fun theNotificationShowsInTheBackgroundAndGoesOnReturn() {
        start(0, first, second)
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))

        // In the background one notification with the pause layout is expected; 800 ms gives it
        // time to be posted.
        controller.pause().stop()
        idle(800)
        assertEquals(R.layout.notification_pause, notifications.allNotifications.single().contentView.layoutId)

        // The broadcast sent by the notification's button, limited to this package: it pauses
        // playback and the layout becomes notification_play.
        activity.sendBroadcast(Intent("com.torrato.biblethinker.audioPlayer.PLAY_PAUSE").setPackage(activity.packageName))
        idle(10)
        assertFalse(player.isPlaying)
        assertEquals(R.layout.notification_play, notifications.allNotifications.single().contentView.layoutId)

        controller.start().resume()
        idle(10)
        // Back in the foreground the notification is removed.
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /**
     * Each item says 00:01:00, matching the 60,000 ms that start gives MediaPlayer.
     */
    private fun audio(id: String, path: String? = null) = Video(
        id, "Message $id", "http://media.example/audio/$id.mp3", path, "2020-03-15T08:30:00", "",
        "00:01:00", 0, listOf(), "", listOf(), null, null,
        origin = if (path != null) Origin.FILE_PATH else Origin.URL
    )

    /**
     * As Goto.audioPlayer starts it, each item's source known to the device's MediaPlayer, and
     * the first item prepared.
     */
    private fun start(index: Int, vararg videos: Video) {
        videos.forEach {
            // ShadowMediaPlayer only prepares sources it has been told about; the file path is
            // registered instead of the URL when one is set.
            ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource(it.audioPath ?: it.audioUrl), ShadowMediaPlayer.MediaInfo(60_000, 100)
            )
        }
        setAudiosToPlay(videos.toList())
        val app = RuntimeEnvironment.getApplication()
        // Goto.audioPlayer only starts an activity; Robolectric records its Intent, which
        // buildActivity then uses so the activity gets the same extras.
        Goto.audioPlayer(app, index)
        controller = Robolectric.buildActivity(AudioPlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idle(200)
    }

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun row(index: Int) = activity.findViewById<RecyclerView>(R.id.audio_player_recycler_view)
        .findViewHolderForAdapterPosition(index)!!.itemView

    /**
     * The rows whose thumb shows pause_button.
     */
    private fun markedRows(): List<Int> {
        val rows = activity.findViewById<RecyclerView>(R.id.audio_player_recycler_view)
        return (0 until rows.adapter!!.itemCount).filter {
            val thumb = row(it).findViewById<ImageView>(R.id.audio_player_thumb)
            // createdFromResId tells which drawable resource the thumb was set from.
            shadowOf(thumb.drawable).createdFromResId == R.drawable.pause_button
        }
    }
}
