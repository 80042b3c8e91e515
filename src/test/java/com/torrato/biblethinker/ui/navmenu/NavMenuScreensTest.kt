/*
 * Checks the three info screens behind drawer rows 3, 4 and 5: About Mike with its contact dialog,
 * About, and Donate. Every test builds a fresh MainActivity and reaches a screen through
 * Device.tapMenuRow. contactForm opens the dialog, fills its two fields and taps submit, and the
 * tests then read what was started from the activity's shadow. An empty field must show an error
 * and start nothing.
 */
package com.torrato.biblethinker.ui.navmenu

import android.content.Intent
import android.net.Uri
import android.text.method.ScrollingMovementMethod
import android.widget.EditText
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent

import com.torrato.biblethinker.Device
import com.torrato.biblethinker.R
import com.torrato.biblethinker.ui.main.MainActivity

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NavMenuScreensTest {

    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter over the controller, so it yields the activity built in setUp.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        Device.prepare()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    @Test
    fun aboutMikeScrollsAndContactSendsAnEmail() {
        Device.tapMenuRow(activity, 3)
        val text = activity.findViewById<TextView>(R.id.about_mike_text)
        assertEquals(activity.getString(R.string.about_mike), text.text.toString())
        assertTrue(text.movementMethod is ScrollingMovementMethod)
        contactForm("Question", "Who wrote Hebrews?")
        // The email is wrapped in a chooser, so the send intent is taken from the chooser's
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        // The message/rfc822 type limits the choice to apps that handle email.
        assertEquals("message/rfc822", email.type)
        // Only the number of recipients is checked, not the address itself.
        assertEquals(1, email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.size)
        assertEquals("Question", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Who wrote Hebrews?", email.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun contactFlagsEachEmptyFieldAndSendsNothing() {
        Device.tapMenuRow(activity, 3)
        // Each pair leaves exactly one field empty: first the subject, then the message.
        for ((subject, message) in listOf("" to "Hello", "Hi" to "")) {
            val dialog = contactForm(subject, message)
            // The error appears only on the empty field, and the filled field's error stays null.
            assertEquals(if (subject.isEmpty()) "Cannot be empty!" else null,
                dialog.findViewById<EditText>(R.id.contact_subject).error?.toString())
            assertEquals(if (message.isEmpty()) "Cannot be empty!" else null,
                dialog.findViewById<EditText>(R.id.contact_message).error?.toString())
            assertNull(shadowOf(activity).nextStartedActivity)
            // Closed before the next round, which opens a new dialog through contactForm.
            dialog.dismiss()
        }
    }

    @Test
    fun aboutTextShowsAndScrolls() {
        Device.tapMenuRow(activity, 4)
        val text = activity.findViewById<TextView>(R.id.about_biblethinker_text)
        assertTrue(text.isShown)
        assertEquals(activity.getString(R.string.about_bt), text.text.toString())
        assertTrue(text.movementMethod is ScrollingMovementMethod)
    }

    @Test
    fun donateOpensTheDonationPageInACustomTab() {
        Device.tapMenuRow(activity, 5)
        activity.findViewById<TextView>(R.id.donate_btn).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse(activity.getString(R.string.donate_url)), intent.data)
        // CustomTabsIntent puts EXTRA_SESSION on the intents it builds, so its presence tells a
        // custom tab apart from a plain ACTION_VIEW.
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }

    /**
     * Opens the contact dialog, fills it in and taps Send; returns the dialog.
     */
    private fun contactForm(subject: String, message: String): android.app.Dialog {
        activity.findViewById<TextView>(R.id.about_mike_contact).performClick()
        // The dialog opened by the click, the most recent one Robolectric has recorded.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.contact_subject).setText(subject)
        dialog.findViewById<EditText>(R.id.contact_message).setText(message)
        dialog.findViewById<TextView>(R.id.contact_submit).performClick()
        return dialog
    }
}
