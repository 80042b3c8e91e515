package com.torrato.biblethinker

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.recyclerview.widget.RecyclerView

import com.torrato.biblethinker.utilities.Constants

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import standin.RestStandIn

/**
 * The device's part, which Robolectric does not do: the lifecycle-process provider, Retrofit's
 * callbacks on the main looper, and the REST stand-in that the base URL setting points at. One
 * stand-in serves the whole JVM, since Retrofit keeps the first base URL it is given.
 */
object Device {

    val server: RestStandIn by lazy { RestStandIn.start(0) }

    fun prepare() {
        System.setProperty(Constants.BASE_URL_PROPERTY, server.baseUrl())
        // Retrofit posts its callbacks to the main looper only on Dalvik.
        System.setProperty("java.vm.name", "Dalvik")
        Robolectric.setupContentProvider(
            ProcessLifecycleOwnerInitializer::class.java, "com.torrato.biblethinker.lifecycle-process"
        )
    }

    /**
     * Runs the main looper until the condition holds, while requests finish on OkHttp's threads.
     */
    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Opens the nav drawer and taps a row of its menu as a finger does: down and up at the row's
     * centre, through the window.
     */
    fun tapMenuRow(activity: Activity, row: Int) {
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.findViewById<RecyclerView>(R.id.navigation_menu).getChildAt(row)
        val xy = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(
                MotionEvent.obtain(time, time, action, xy[0] + view.width / 2f, xy[1] + view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The texts on screen, in layout order: what a user sees.
     */
    fun screenText(view: View): List<String> {
        if (!view.isShown || !view.getGlobalVisibleRect(android.graphics.Rect())) return emptyList()
        return when (view) {
            is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            is ViewGroup -> (0 until view.childCount).flatMap { screenText(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
