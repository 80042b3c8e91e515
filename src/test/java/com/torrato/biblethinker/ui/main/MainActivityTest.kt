/*
 * Drives MainActivity under Robolectric through its navigation drawer, checking the menu rows, the
 * fragment in R.id.frame, the highlighted row, recreation and the back button. Each test sets up a
 * fresh activity, and idle() runs the main looper and draws frames so drawer slides finish before
 * any assertion. A row counts as highlighted only by its background color, compared with
 * videos_active_color. tearDown takes the controller through pause, stop and destroy.
 */
package com.torrato.biblethinker.ui.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import com.torrato.biblethinker.Device
import com.torrato.biblethinker.R
import com.torrato.biblethinker.ui.home.HomeFragment
import com.torrato.biblethinker.ui.navmenu.AboutBibleThinkerFragment
import com.torrato.biblethinker.ui.navmenu.AboutMikeFragment
import com.torrato.biblethinker.ui.navmenu.DonateFragment
import com.torrato.biblethinker.ui.navmenu.downloads.DownloadsFragment
import com.torrato.biblethinker.ui.navmenu.history.HistoryFragment

import java.time.Duration

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * Getters rather than stored values, so each read finds the views of the current activity,
     * which the recreate test replaces.
     */
    private val drawer get() = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
    private val menu get() = activity.findViewById<RecyclerView>(R.id.navigation_menu)
    /**
     * The fragment now held by the frame container, or null when there is none.
     */
    private val shown get() = activity.supportFragmentManager.findFragmentById(R.id.frame)

    @Before
    fun setUp() {
        Device.prepare()
        // setup() runs create, start and resume and makes the views visible before the first idle.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    @Test
    fun startShowsMenuAndHome() {
        assertEquals(listOf("Home", "Downloads", "My history", "About Mike", "About", "Donate"),
            (0 until menu.childCount).map { titleAt(it) })
        assertEquals(listOf("Home"), highlighted())
        assertTrue(shown is HomeFragment)
        assertTrue(Device.screenText(activity.window.decorView).containsAll(listOf("Watch", "Series", "Listen")))
    }

    @Test
    fun eachDrawerItemShowsItsScreen() {
        val screens = listOf(HomeFragment::class, DownloadsFragment::class, HistoryFragment::class,
            AboutMikeFragment::class, AboutBibleThinkerFragment::class, DonateFragment::class)
        // Visits rows 1 to 5 first and Home last, so every tap moves away from the screen shown;
        // tapping 0 first would hit the already-shown case checked below.
        for (i in listOf(1, 2, 3, 4, 5, 0)) {
            tapMenuRow(i)
            assertEquals(screens[i], shown!!::class)
            assertEquals(listOf(titleAt(i)), highlighted())
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        }
        // The item already shown only closes the drawer.
        val home = shown
        tapMenuRow(0)
        assertSame(home, shown)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun aRecreatedActivityKeepsTheScreenShownAndItsHighlight() {
        tapMenuRow(1)
        // recreate() hands back a new activity instance, so the field must be reassigned before
        // the getters are read again.
        activity = controller.recreate().get()
        idle()
        assertTrue(shown is DownloadsFragment)
        assertEquals(listOf("Downloads"), highlighted())
    }

    @Test
    fun backClosesDrawerThenGoesHomeThenLeaves() {
        tapMenuRow(4)
        drawer.openDrawer(GravityCompat.START)
        idle()
        // With the drawer open, the first back only closes it and leaves the About screen in
        // place.
        activity.onBackPressed()
        idle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertTrue(shown is AboutBibleThinkerFragment)
        // From a screen other than Home, back swaps in Home and moves the highlight there instead
        // of finishing.
        activity.onBackPressed()
        idle()
        assertTrue(shown is HomeFragment)
        assertEquals(listOf("Home"), highlighted())
        assertFalse(activity.isFinishing)
        // On Home with the drawer closed, back finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /**
     * Runs the posted work and draws frames, which Robolectric does not do by itself, so that the
     * drawer's slide runs to its end as on a screen.
     */
    private fun idle() {
        // The bitmap only gives draw() somewhere to render, and 50 rounds of 16 ms advance about
        // 800 ms of simulated time.
        val canvas = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            activity.window.decorView.draw(canvas)
        }
    }

    private fun titleAt(i: Int) = menu.getChildAt(i).findViewById<TextView>(R.id.menu_title).text.toString()

    /**
     * A row is highlighted only when its menu_lyt background is a ColorDrawable of the active
     * color, so any other drawable does not count. When exactly one row is marked, this returns a
     * one-element list.
     */
    private fun highlighted(): List<String> {
        val active = ContextCompat.getColor(activity, R.color.videos_active_color)
        return (0 until menu.childCount).filter {
            (menu.getChildAt(it).findViewById<View>(R.id.menu_lyt).background as? ColorDrawable)?.color == active
        }.map { titleAt(it) }
    }

    private fun tapMenuRow(i: Int) {
        // Idles afterwards so the fragment swap and the drawer close have run before the caller
        // asserts.
        Device.tapMenuRow(activity, i)
        idle()
    }
}
