/*
 * Checks the Downloads list inside MainActivity. Only saved entries whose file exists are listed.
 * A tap puts the listed videos into the shared audiosToPlay list and starts AudioPlayerActivity
 * with the tapped position. Delete asks first, then removes both the file and the Preferences
 * entry, and an empty list shows no_downloads. downloaded() creates both halves of a download,
 * open() swaps in the fragment, and tearDown clears audiosToPlay because that list outlives each
 * test.
 */
package com.torrato.biblethinker.ui.navmenu.downloads

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torrato.biblethinker.Device
import com.torrato.biblethinker.R
import com.torrato.biblethinker.audioPlayer.general.Origin
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.ui.audioplayer.AudioPlayerActivity
import com.torrato.biblethinker.ui.audioplayer.audiosToPlay
import com.torrato.biblethinker.ui.audioplayer.setAudiosToPlay
import com.torrato.biblethinker.ui.main.MainActivity
import com.torrato.biblethinker.utilities.Helper
import com.torrato.biblethinker.utilities.INTENT_AUDIO_INDEX
import com.torrato.biblethinker.utilities.Preferences

import java.io.File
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The Downloads screen in MainActivity. A download is what BaseActivity leaves: the entry in
 * Preferences and the file named by the id in the downloads folder.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadsFragmentTest {

    private lateinit var controller: ActivityController<MainActivity>

    private val activity get() = controller.get()
    private val list get() = activity.findViewById<RecyclerView>(R.id.downloads)
    /**
     * The view shown in place of the list when nothing is listed.
     */
    private val noDownloads get() = activity.findViewById<View>(R.id.no_downloads)

    @Before
    fun setUp() {
        Device.prepare()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        // The player, never built here, would have emptied the shared list on leaving.
        setAudiosToPlay(listOf())
    }

    @Test
    fun listsTheDownloadsWithAFileAndATapPlaysThem() {
        val first = downloaded("a1")
        // a2 is saved with no file on disk, so it must be left out of the list.
        Preferences.addDownloadedVideo(audio("a2"))
        val third = downloaded("a3")
        open()
        assertEquals(listOf("Message a1", "Message a3"), titles())
        assertFalse(noDownloads.isShown)

        // Position 1 is a3, because a2 was skipped, so the index counts the listed rows and not
        // the saved entries.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Idles half a second before looking for the started activity, the same span the leaving
        // test relies on.
        idle(500)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra(INTENT_AUDIO_INDEX, -1))
        // The queue holds only the entries that have files, in the order they were saved.
        assertEquals(listOf(first, third), audiosToPlay)
    }

    @Test
    fun deleteAsksThenRemovesTheFileAndTheEntry() {
        val video = downloaded("a1")
        val file = File(Helper.getDownloads(activity) + "a1")
        open()

        // Cancel keeps both the file and the saved entry.
        delete().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(file.exists())
        assertEquals(listOf(video), Preferences.getDownloads())

        delete().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The list is diffed off the main thread, then the row leaves.
        Device.idleUntil { list.adapter!!.itemCount == 0 }
        // itemCount reaching 0 does not mean the old row view is gone, so the looper runs on until
        // the removal ends and titles() sees no children.
        idle(1_000)
        assertEquals(listOf<String>(), titles())
        assertFalse(file.exists())
        assertEquals(listOf<Video>(), Preferences.getDownloads())
        assertTrue(noDownloads.isShown)
    }

    @Test
    fun aTapAfterADeletePlaysTheRowTapped() {
        // Items as a server may send them, with a progress of 0 that matches none saved.
        downloaded("a1", 0)
        downloaded("a2", 0)
        val third = downloaded("a3", 0)
        open()
        // Confirms the delete of row 0, a1, which leaves a2 and a3.
        delete().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Device.idleUntil { list.adapter!!.itemCount == 2 }
        idle(1_000)

        // Row 1 is now a3, and both the started index and the queue must agree with that after the
        // delete.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(500)
        assertEquals(1, shadowOf(activity).nextStartedActivity.getIntExtra(INTENT_AUDIO_INDEX, -1))
        assertEquals(third, audiosToPlay[1])
    }

    @Test
    fun leavingWithinHalfASecondOfATapKeepsTheAppRunning() {
        downloaded("a1")
        open()
        // Taps a row, then switches to Home at once, before the half-second idle that would let
        // the start happen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Device.tapMenuRow(activity, 0)
        idle(500)
        // Passing means that nothing failed while the delayed work ran with the fragment gone and
        // that the frame holds another screen.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame) !is DownloadsFragment)
    }

    @Test
    fun theNoDownloadsViewShowsWhenNoDownloadedFileIsPresent() {
        // An entry with no file, so the list stays empty.
        Preferences.addDownloadedVideo(audio("a1"))
        open()
        assertEquals(listOf<String>(), titles())
        assertTrue(noDownloads.isShown)
    }

    private fun audio(id: String) = Video(
        id, "Message $id", "http://media.example/audio/$id.mp3", null, "2020-03-15T08:30:00", "",
        "00:01:00", 0, listOf(), "", listOf(), null, null
    )

    /**
     * Writes a small file under the id, then sets the progress, origin and path before saving, so
     * the stored entry carries all three. A null listened leaves the progress unset.
     */
    private fun downloaded(id: String, listened: Int? = null): Video {
        File(Helper.getDownloads(activity) + id).writeText("audio")
        return audio(id).apply {
            durationAudioListened = listened
            origin = Origin.FILE_PATH
            audioPath = Helper.getDownloads(activity) + id
            Preferences.addDownloadedVideo(this)
        }
    }

    /**
     * The Downloads screen, swapped in as the drawer does.
     */
    private fun open() {
        // commitNow attaches the fragment at once, and the idle lets its list fill and lay out.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.frame, DownloadsFragment(), "downloads").commitNow()
        idle(100)
    }

    /**
     * Reads the laid-out child rows rather than the adapter, so only rows on screen count.
     */
    private fun titles() = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.downloaded_title).text.toString()
    }

    /**
     * Always targets row 0 and returns the confirmation dialog it opens.
     */
    private fun delete(): AlertDialog {
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.downloaded_delete).performClick()
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
