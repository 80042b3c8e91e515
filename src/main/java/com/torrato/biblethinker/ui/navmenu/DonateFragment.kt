/*
 * Shows a scrollable donation text and a button that opens the donation address from string
 * resources in a Custom Tab. The tab is shown over the app, with a toolbar in the app's primary
 * colour and the page title.
 */
package com.torrato.biblethinker.ui.navmenu

import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torrato.biblethinker.R

class DonateFragment : Fragment(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_donate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textView = requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.donate_text)
        textView.movementMethod = ScrollingMovementMethod()
        val donate = requireView().findViewById<AppCompatTextView>(R.id.donate_btn)
        donate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The builder is made afresh on every tap; setShowTitle puts the page title in the
                // tab's toolbar along with the address.
                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                builder.setShowTitle(true)
                val customTabsIntent: CustomTabsIntent = builder.build()
                customTabsIntent.launchUrl(requireActivity(), Uri.parse(getString(R.string.donate_url)))
            }
        })
    }

}
