/*
 * Renders a fixed list of MenuOption rows, each with a title string resource and an icon. A
 * selected row gets the videos_active_color background, and every other row is set to transparent.
 * Every row's title is white, so only the background marks the selection.
 */
package com.torrato.biblethinker.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torrato.biblethinker.R
import com.torrato.biblethinker.models.MenuOption

/**
 * The list is kept as given and read by position. Nothing in this adapter changes it.
 */
class MenuAdapter(private val items: List<MenuOption>) :
    RecyclerView.Adapter<MenuAdapter.ItemViewHolder>() {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_menu, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val item = items[position]
        viewHolder.itemView.apply {
            // item.title is a string resource id and is resolved through the row's context.
            findViewById<AppCompatTextView>(R.id.menu_title).text = context.getString(item.title)
            findViewById<ImageView>(R.id.menu_icon).setImageResource(item.icon)

            // Both branches set the background explicitly, because a recycled row would otherwise
            // keep the highlight from the item it showed before.
            if (item.isSelected) {
                findViewById<LinearLayout>(R.id.menu_lyt).setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.videos_active_color
                    )
                )
                findViewById<AppCompatTextView>(R.id.menu_title).setTextColor(Color.WHITE)
            } else {
                findViewById<LinearLayout>(R.id.menu_lyt).setBackgroundColor(Color.TRANSPARENT)
                findViewById<AppCompatTextView>(R.id.menu_title).setTextColor(Color.WHITE)
            }
        }
    }
}
