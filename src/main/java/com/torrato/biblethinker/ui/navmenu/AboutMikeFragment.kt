/*
 * Shows a scrollable about page whose contact label opens a dialog for a subject and a message.
 * onViewCreated wires the label to showContactDialog, which builds a new dialog on each tap. The
 * dialog's submit handler checks both fields and passes them to an email app through a chooser
 * only when neither is empty.
 */
package com.torrato.biblethinker.ui.navmenu

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torrato.biblethinker.R

class AboutMikeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_about_mike, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textView = requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.about_mike_text)
        // ScrollingMovementMethod lets the long text scroll inside its own view.
        textView.movementMethod = ScrollingMovementMethod()
        val contact = requireView().findViewById<AppCompatTextView>(R.id.about_mike_contact)
        contact.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showContactDialog()
            }
        })
    }

    private fun showContactDialog() {
        // The layout is inflated with a null parent because the dialog hosts it, not a view group;
        // a new dialog and new listeners are made on every tap.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_contact, null)
        val dialogBuilder = AlertDialog.Builder(activity).create()
        dialogBuilder.setView(view)
        // The window exists once create() has built the dialog. A transparent background leaves
        // only the inflated layout's own look, without the default dialog background.
        val window = dialogBuilder.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view.findViewById<AppCompatEditText>(R.id.contact_message).setTextColor(ContextCompat.getColor(view.context, R.color.videos_color))
        view.findViewById<AppCompatEditText>(R.id.contact_subject).setTextColor(ContextCompat.getColor(view.context, R.color.videos_color))
        view.findViewById<AppCompatTextView>(R.id.contact_submit).setOnClickListener { _ -> run {
            // Both fields are checked on every tap, so each empty field gets its own error at
            // once. With an empty message and a filled subject, emptyFields ends at 1 and no email
            // is sent.
            var emptyFields = 0


            if (view.findViewById<AppCompatEditText>(R.id.contact_message).text!!.isEmpty()) {
                emptyFields += 1
                view.findViewById<AppCompatEditText>(R.id.contact_message).error = "Cannot be empty!"
            }


            // totalEmptyFields is 0 if both are filled, 2 if both are empty.
            val totalEmptyFields = if (view.findViewById<AppCompatEditText>(R.id.contact_subject).text!!.isEmpty()) {
                view.findViewById<AppCompatEditText>(R.id.contact_subject).error = "Cannot be empty!"
                emptyFields + 1
            } else {
                emptyFields
            }
            if (totalEmptyFields == 0) {
                val subject = view.findViewById<AppCompatEditText>(R.id.contact_subject).text.toString()
                val message = view.findViewById<AppCompatEditText>(R.id.contact_message).text.toString()
                // ACTION_SEND with type message/rfc822 offers, through the chooser, the apps
                // registered for that type. The subject and body are filled in from the two
                // fields.
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@mail.example"))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                emailIntent.putExtra(Intent.EXTRA_TEXT, message)
                emailIntent.type = "message/rfc822"
                startActivity(Intent.createChooser(emailIntent, "Send Email using:"))
            }
        }
        }
        dialogBuilder.show()
    }
}
