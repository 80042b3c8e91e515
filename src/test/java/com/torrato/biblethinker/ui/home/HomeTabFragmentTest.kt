/*
 * Tests the three Home tabs end to end. tab builds MainActivity, waits for the home fragment's
 * three tab fragments and then for a first page of ten rows or ten series. Each test then taps
 * rows, scrolls to load more pages, or changes the search and filter, and waits with
 * Device.idleUntil, since responses arrive on OkHttp threads. Started activities and share
 * choosers are read from Robolectric's record of started intents, and history, bookmarks and
 * downloads from Preferences. Video ids are compared as zero-padded strings such as "v30".
 */
package com.torrato.biblethinker.ui.home

import android.Manifest
import android.app.Dialog
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.torrato.biblethinker.Device
import com.torrato.biblethinker.R
import com.torrato.biblethinker.models.BookmarkAudio
import com.torrato.biblethinker.models.BookmarkVideo
import com.torrato.biblethinker.models.Playlist
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.ui.audioplayer.AudioPlayerActivity
import com.torrato.biblethinker.ui.audioplayer.audiosToPlay
import com.torrato.biblethinker.ui.main.MainActivity
import com.torrato.biblethinker.ui.playlist.PlaylistActivity
import com.torrato.biblethinker.ui.singlevideo.VideoActivity
import com.torrato.biblethinker.utilities.INTENT_AUDIO_INDEX
import com.torrato.biblethinker.utilities.INTENT_VIDEO_DURATION
import com.torrato.biblethinker.utilities.INTENT_VIDEO_ID
import com.torrato.biblethinker.utilities.Preferences

import java.io.File
import java.net.URI
import java.time.Duration

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import standin.RestStandIn

/**
 * The Home tabs (Watch, Series, Listen) as MainActivity shows them, against the REST stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by tab, which every test calls first, and torn down after each test.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() = Device.prepare()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    @Test
    fun watchTabPagesOpensTheVideoAndShares() {
        // Stored before the tab opens, so the first row binds with it. 943 s of 00:47:09, which is
        // 2,829 s, gives the watched bar a weight of 943/2829, about 0.333.
        Preferences.addVideoBookmark(BookmarkVideo("v30", "00:47:09", 943))
        val recycler = tab(WATCH).binding.recycler
        // The first page holds the ten newest videos, v30 down to v21.
        assertEquals(ids("v", 30 downTo 21), ids(recycler))
        val row = row(recycler, 0)
        // The date is shown as month/day/year.
        assertEquals("01/16/2022", row.text(R.id.video_date))
        assertEquals("The Hope of Glory", row.text(R.id.video_title))
        assertEquals("00:47:09", row.text(R.id.video_duration))
        val watched = row.findViewById<View>(R.id.video_watched).layoutParams as LinearLayout.LayoutParams
        assertEquals(943f / 2829, watched.weight, 1e-4f)

        // Opening a video passes its id and duration and adds one history entry with the video
        // icon.
        row.findViewById<View>(R.id.video_row).performClick()
        val video = started(VideoActivity::class.java)
        assertEquals("v30", video.getStringExtra(INTENT_VIDEO_ID))
        assertEquals("00:47:09", video.getStringExtra(INTENT_VIDEO_DURATION))
        assertEquals(listOf("v30" to R.drawable.videos_icon), Preferences.getHistory().map { it.video.id to it.icon })

        row.findViewById<View>(R.id.video_share).performClick()
        // The shared text ends with the video's YouTube watch link.
        assertTrue(sharedText().endsWith("https://www.youtube.com/watch?v=v30"))

        // Position 9 is the last row loaded, and showing it asks for the next page, which adds v20
        // down to v11.
        recycler.scrollToPosition(9)
        Device.idleUntil { ids(recycler).size == 20 }
        assertEquals(ids("v", 30 downTo 11), ids(recycler))
    }

    @Test
    fun seriesTabPagesExpandsInSeriesOrderAndPlays() {
        val list = tab(SERIES).binding.expandableList
        // Selecting group 9 of the ten loaded reaches the end and loads the next page.
        list.setSelection(9)
        Device.idleUntil { groups(list).size > 10 }
        // At the end again after the last page: nothing more is asked for.
        list.setSelection(11)
        // The series' videos are not loaded yet; clicking its row asks for them, and the group
        // expands once they arrive.
        groupRow(list, "Letters to the Churches").findViewById<View>(R.id.series_row).performClick()
        // Requests run one at a time, so any further page would have arrived before the series' videos.
        Device.idleUntil { list.isGroupExpanded(9) }
        // Twelve series in all, PL12 down to PL01, so "Letters to the Churches" at group 9 is
        // PL03.
        assertEquals(ids("PL", 12 downTo 1), groups(list).map { it.id })
        // The videos stay in series order, not date order.
        assertEquals(listOf("v09", "v07", "v08"), groups(list)[9].videos.map { it.id })

        // Playing child 2 opens PlaylistActivity with the whole series and POSITION 2.
        childRow(list, 9, 2).findViewById<View>(R.id.play_video).performClick()
        val page = started(PlaylistActivity::class.java)
        assertEquals("PL03", page.getParcelableExtra<Playlist>("PLAYLIST")!!.id)
        assertEquals(2, page.getIntExtra("POSITION", -1))

        val ephesus = childRow(list, 9, 1)
        // Playing audio from child 1 starts the audio player at index 1 over the series' videos in
        // the same order.
        ephesus.findViewById<View>(R.id.play_audio).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, started(AudioPlayerActivity::class.java).getIntExtra(INTENT_AUDIO_INDEX, -1))
        assertEquals(listOf("v09", "v07", "v08"), audiosToPlay.map { it.id })
        // History keeps the order of opening: v08 from the video play with the series icon, then
        // v07 from the audio play with the audio series icon, each with the series id.
        assertEquals(
            listOf(Triple("v08", "PL03", R.drawable.series_icon), Triple("v07", "PL03", R.drawable.ic_audio_series)),
            Preferences.getHistory().map { Triple(it.video.id, it.playlist?.id, it.icon) }
        )

        ephesus.findViewById<View>(R.id.series_video_share).performClick()
        assertTrue(sharedText().endsWith("https://www.youtube.com/watch?v=v07"))

        // v14 is also in PL05: its index in PL09 counts here.
        list.setSelection(3)
        groupRow(list, "Psalms of Comfort").findViewById<View>(R.id.series_row).performClick()
        // With twelve series loaded newest first, group 3 is PL09.
        Device.idleUntil { list.isGroupExpanded(3) }
        assertEquals(listOf("v14", "v22", "v23"), groups(list)[3].videos.map { it.id })
    }

    @Test
    fun listenTabPlaysAndDownloads() {
        Preferences.addAudioBookmark(BookmarkAudio("v30", "00:47:09", 943))
        // Granted before the tab opens, so the download click needs no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val recycler = tab(LISTEN).binding.recycler
        val row = row(recycler, 0)
        val listened = row.findViewById<View>(R.id.audio_row_listened).layoutParams as ConstraintLayout.LayoutParams
        // The same 943/2829 share, read from the audio row's horizontal weight.
        assertEquals(943f / 2829, listened.horizontalWeight, 1e-4f)

        row(recycler, 1).findViewById<View>(R.id.audio_row).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Tapping row 1 plays the whole page from index 1, and history records v29 with the audio
        // icon.
        assertEquals(1, started(AudioPlayerActivity::class.java).getIntExtra(INTENT_AUDIO_INDEX, -1))
        assertEquals(ids("v", 30 downTo 21), audiosToPlay.map { it.id })
        assertEquals(listOf("v29" to R.drawable.ic_audio), Preferences.getHistory().map { it.video.id to it.icon })

        // Robolectric numbers downloads from 0, which the app reads as none yet; a device from 1.
        val downloads = app.getSystemService(DownloadManager::class.java)
        downloads.enqueue(DownloadManager.Request(Uri.parse("http://media.example/earlier.mp3")))
        row.findViewById<View>(R.id.audio_row_download).performClick()
        // The app's request is the second one enqueued, id 1; it saves into the app's Downloads
        // folder under the video id.
        val request = shadowOf(shadowOf(downloads).getRequest(1))
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "v30")
        assertEquals("http://media.example/audio/v30.mp3", request.uri.toString())
        assertEquals(file.path, request.destination.path)

        // The host finishes the download.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // Puts a file at the destination, as a finished download would leave it.
        file.writeText("audio")
        // The system's download broadcast: the row then shows ic_downloaded and is disabled, and
        // the video is listed in Preferences downloads.
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        Device.idleUntil { !row(recycler, 0).findViewById<View>(R.id.audio_row_download).isEnabled }
        val button = row(recycler, 0).findViewById<ImageView>(R.id.audio_row_download)
        assertEquals(R.drawable.ic_downloaded, shadowOf(button.drawable).createdFromResId)
        assertEquals(listOf("v30"), Preferences.getDownloads().map { it.id })
        // Exactly one notification, whose tap opens the audio player at v30's index in
        // audiosToPlay.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(AudioPlayerActivity::class.java.name, open.component!!.className)
        assertEquals("v30", audiosToPlay[open.getIntExtra(INTENT_AUDIO_INDEX, -1)].id)
    }

    @Test
    fun refreshAndSearchRefetchWithTheFilterAndCloseResets() {
        val watch = tab(WATCH)
        val recycler = watch.binding.recycler
        val search = watch.binding.searchLyt.searchView
        recycler.scrollToPosition(9)
        // Two pages are loaded first, so the refresh can be seen to go back to one.
        Device.idleUntil { ids(recycler).size == 20 }
        // Pulled down, so at the top of the list.
        recycler.scrollToPosition(0)
        // The listener is called directly, without the pull gesture.
        reload(recycler) { refreshListener(watch.binding.swipeRefresh).onRefresh() }
        assertEquals(ids("v", 30 downTo 21), ids(recycler))

        // anyWords and oldestFirst are chosen and the dialog is dismissed; the choice applies to
        // the next search.
        filterDialog(watch).apply {
            findViewById<View>(R.id.anyWords).performClick()
            findViewById<View>(R.id.oldestFirst).performClick()
            findViewById<View>(R.id.dismiss).performClick()
        }
        // Submitting runs the search, and the matches come oldest first, v01 to v21.
        reload(recycler) { search.setQuery("saving faith", true) }
        assertEquals(listOf("v01", "v02", "v03", "v13", "v16", "v20", "v21"), ids(recycler))
        // The dialog reopens with the choice it was left on.
        assertEquals(listOf(R.id.anyWords, R.id.oldestFirst), filterChoice(watch))

        // Closing the search clears the query, resets the filter to allWords and newestFirst, and
        // fetches the full list again.
        search.findViewById<View>(R.id.search_close_btn).performClick()
        // The results are left scrolled to v21, so the next page may follow the first.
        Device.idleUntil { ids(recycler).firstOrNull() == "v30" }
        // Only the first ten are compared, since a second page may already follow.
        assertEquals(ids("v", 30 downTo 21), ids(recycler).take(10))
        assertEquals("", search.query.toString())
        assertEquals(listOf(R.id.allWords, R.id.newestFirst), filterChoice(watch))
    }

    @Test
    fun filterDialogKeepsEachChoiceWhetherDismissedOrCancelled() {
        val watch = tab(WATCH)
        // Round i checks search button i and ordering button 2 - i, so round 0 picks the first
        // search and third ordering button.
        for (i in 0..2) {
            val chosen = filterDialog(watch).run {
                val buttons = listOf(
                    findViewById<RadioGroup>(R.id.searchForRadioGroup).getChildAt(i),
                    findViewById<RadioGroup>(R.id.orderingRadioGroup).getChildAt(2 - i)
                )
                buttons.forEach { it.performClick() }
                // Round 1 cancels instead of dismissing; its choice must still be kept.
                if (i == 1) cancel() else findViewById<View>(R.id.dismiss).performClick()
                buttons.map { it.id }
            }
            // Lets the dialog's closing run on the main looper before it is reopened.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(chosen, filterChoice(watch))
        }
    }

    @Test
    fun errorsShowTheirMessagesAndAnEmptyResultTheNoDataView() {
        val watch = tab(WATCH)
        val search = watch.binding.searchLyt.searchView
        // "zebra" matches no video.
        search.setQuery("zebra", true)
        // The empty list reaches the rows after a diff on another thread, so both are waited for.
        Device.idleUntil { watch.binding.noData.visibility == View.VISIBLE && recyclerCount(watch.binding.recycler) == 0 }

        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With no active network a search must toast no_internet_connection; the network is
        // restored after.
        connectivity.setActiveNetworkInfo(null)
        assertEquals(app.getString(R.string.no_internet_connection), toastAfter { search.setQuery("faith", true) })
        connectivity.setActiveNetworkInfo(network)

        // The new server must listen on the same port, since the app keeps the base URL it started
        // with.
        val port = URI(Device.server.baseUrl()).port
        Device.server.stop()
        try {
            assertEquals(app.getString(R.string.server_error), toastAfter { search.setQuery("faith", true) })
        } finally {
            // Runs even when the assertion fails, so later tests in this JVM still reach a server
            // on that port.
            RestStandIn.start(port)
        }
    }

    /**
     * Builds a new activity each call, so each test gets fresh fragments.
     */
    private fun tab(position: Int): HomeTabFragment {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits for all three tab fragments before looking one up.
        Device.idleUntil { home()?.childFragmentManager?.fragments?.size == 3 }
        val tab = home()!!.childFragmentManager
            .findFragmentByTag("android:switcher:${R.id.viewPager}:$position") as HomeTabFragment
        Device.idleUntil {
            // The Series tab lists groups in an ExpandableListView, the others rows in a
            // RecyclerView; ten entries either way is the first page.
            if (position == SERIES) groups(tab.binding.expandableList).size == 10
            else recyclerCount(tab.binding.recycler) == 10
        }
        return tab
    }

    private fun home() = activity.supportFragmentManager.findFragmentById(R.id.frame)

    /**
     * "%s%02d" pads to two digits, so ids("v", 30 downTo 21) gives v30, v29 down to v21, and 1
     * would give v01.
     */
    private fun ids(prefix: String, numbers: IntProgression) = numbers.map { "%s%02d".format(prefix, it) }

    /**
     * Reads the submitted list rather than the laid-out rows, so rows off screen count too.
     */
    private fun ids(recycler: RecyclerView) = (recycler.adapter as ListAdapter<*, *>).currentList.map { (it as Video).id }

    private fun recyclerCount(recycler: RecyclerView) = recycler.adapter!!.itemCount

    private fun groups(list: ExpandableListView) =
        (0 until list.expandableListAdapter.groupCount).map { list.expandableListAdapter.getGroup(it) as Playlist }

    /**
     * The laid-out row at that position of the list.
     */
    private fun row(recycler: RecyclerView, position: Int): View {
        Device.idleUntil { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The row's series_name only has to start with the title.
     */
    private fun groupRow(list: ExpandableListView, title: String) = listRow(list, R.id.series_name) { it.startsWith(title) }

    private fun childRow(list: ExpandableListView, group: Int, child: Int): View {
        // Selecting the child scrolls it into view, so its row is among the list's laid-out
        // children.
        list.setSelectedChild(group, child, true)
        val title = (list.expandableListAdapter.getChild(group, child) as Video).title
        return listRow(list, R.id.series_video_title) { it == title }
    }

    private fun listRow(list: ExpandableListView, textId: Int, matches: (String) -> Boolean): View {
        // Only laid-out children are searched, which is why callers select or scroll first.
        fun find() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { row -> row.findViewById<TextView>(textId)?.text?.toString()?.let(matches) == true }
        Device.idleUntil { find() != null }
        return find()!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Takes the next started intent, so each call uses one up, and checks which activity it
     * starts.
     */
    private fun started(activityClass: Class<*>): Intent =
        shadowOf(activity).nextStartedActivity.also { assertEquals(activityClass.name, it.component!!.className) }

    private fun sharedText(): String {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    private fun filterDialog(tab: HomeTabFragment): Dialog {
        tab.binding.searchLyt.filterBtn.performClick()
        // The latest dialog is taken, so the button click has to show it at once.
        return ShadowDialog.getLatestDialog()
    }

    /**
     * The checked filter and order as the dialog opens.
     */
    private fun filterChoice(tab: HomeTabFragment) = filterDialog(tab).run {
        // Dismissed straight away; its radio groups can still be read.
        dismiss()
        listOf(R.id.searchForRadioGroup, R.id.orderingRadioGroup).map { findViewById<RadioGroup>(it).checkedRadioButtonId }
    }

    /**
     * Runs the action and waits for the list it shows to be replaced.
     */
    private fun reload(recycler: RecyclerView, action: () -> Unit) {
        val before = (recycler.adapter as ListAdapter<*, *>).currentList
        action()
        // An identity check: a new list object counts as replaced even when its content is equal.
        Device.idleUntil { (recycler.adapter as ListAdapter<*, *>).currentList !== before }
    }

    private fun toastAfter(action: () -> Unit): String {
        val shown = ShadowToast.shownToastCount()
        action()
        // Compares counts rather than texts, so an earlier toast with the same message is not
        // taken for the new one.
        Device.idleUntil { ShadowToast.shownToastCount() > shown }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * What the layout calls once pulled down and its spinner's animation has ended.
     */
    private fun refreshListener(layout: SwipeRefreshLayout) = SwipeRefreshLayout::class.java
        .getDeclaredField("mListener").apply { isAccessible = true }
        .get(layout) as SwipeRefreshLayout.OnRefreshListener

    private companion object {
        /**
         * Page positions in the pager, used for the fragment tag and to choose groups or rows.
         */
        const val WATCH = 0
        const val SERIES = 1
        const val LISTEN = 2
    }
}
