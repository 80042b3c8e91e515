/*
 * Lists a fixed set of videos for the player, drawing a pause icon on the row that is playing and
 * a play icon on each other row. The caller marks the playing row with setSelectedPosition, which
 * redraws every row. Row taps report their position through OnItemClickListener.
 */
package com.torrato.biblethinker.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.torrato.biblethinker.R
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.utilities.Helper

class AudioPlayerAdapter constructor(private val items: List<Video>) : RecyclerView.Adapter<AudioPlayerAdapter.ItemViewHolder>() {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnItemClickListener {
        fun onPlayBtnClick(position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener): Unit {
        mListener = listener
    }
    /**
     * Passing -1 or any index outside the list leaves no row showing the pause icon.
     */
    fun setSelectedPosition(index: Int): Unit {
        playingItem = index
        notifyDataSetChanged()
    }

    private var mListener: OnItemClickListener? = null
    /**
     * Starts at -1, which matches no position, so every row first shows play.
     */
    private var playingItem = -1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(
                parent.context
            )
                .inflate(R.layout.row_audio_player, parent, false)
        )
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int): Unit {
        val video = items.get(position)
        val item = viewHolder.itemView
        item.findViewById<AppCompatTextView>(R.id.audio_player_date).setText(
            Helper.formatDateToDisplay(video.publishedAt)
        )
        item.findViewById<AppCompatTextView>(R.id.audio_player_title).setText(video.title)
        item.findViewById<AppCompatTextView>(R.id.audio_player_duration).setText(video.duration)
        // Each bind sets one icon or the other, so a recycled view never keeps a stale pause icon.
        if (position == playingItem) item.findViewById<ImageView>(R.id.audio_player_thumb)
            .setImageResource(R.drawable.pause_button) else item.findViewById<ImageView>(R.id.audio_player_thumb)
            .setImageResource(R.drawable.play_button_large)
        // The tap passes the position bound here.
        viewHolder.itemView.setOnClickListener(
            View.OnClickListener { if (mListener != null) { mListener!!.onPlayBtnClick(position) } })
    }

}
