package com.torrato.biblethinker

import com.torrato.biblethinker.ui.main.MainActivity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start: Robolectric as the device launches MainActivity against the REST stand-in and
 * prints what the screen shows. Run by the README's start command; not a test.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        Device.prepare()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val content = activity.findViewById<android.view.View>(R.id.frame)
        Device.idleUntil { Device.screenText(content).size > 6 }
        println("Bible Thinker, against " + Device.server.baseUrl())
        Device.screenText(activity.window.decorView).forEach { println("  $it") }
    }
}
