/*
 * Shows the about screen. onCreateView inflates fragment_about_biblethinker without attaching it
 * to the container, and onViewCreated then sets up the text view, which can only happen once the
 * inflated view exists.
 */
package com.torrato.biblethinker.ui.navmenu

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.torrato.biblethinker.R

class AboutBibleThinkerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_about_biblethinker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() returns the view onCreateView just returned, so the lookup searches the
        // inflated about layout and nothing else.
        val textView = requireView().findViewById<AppCompatTextView>(R.id.about_biblethinker_text)
        // Lets the text view scroll its own content when dragged, without a surrounding
        // ScrollView.
        textView.movementMethod = ScrollingMovementMethod()
    }
}
