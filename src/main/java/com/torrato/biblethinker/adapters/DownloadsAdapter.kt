/*
 * Shows downloaded videos as rows with date, title, duration and a progress line split by the
 * saved listened share. The list is diffed with DownloadDiffCallback, so rows rebind when the
 * saved position differs from the one the old item held. Delete-button and row taps go to one
 * OnItemClickListener set by the caller, and are ignored when none is set.
 */
package com.torrato.biblethinker.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.torrato.biblethinker.R
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.utilities.Helper
import com.torrato.biblethinker.utilities.Preferences

class DownloadsAdapter : ListAdapter<Video, DownloadsAdapter.ItemViewHolder>(DownloadDiffCallback()) {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnItemClickListener {
        fun onRemoveDownloadBtnClick(video: Video)
        fun onAudioRowClick(position: Int)
    }
    fun setOnItemClickListener(listener: OnItemClickListener): Unit {
        mListener = listener
    }

    private var mListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(
                parent.context
            )
                .inflate(R.layout.row_downloaded, parent, false)
        )
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int): Unit {
        // getItem reads from the list last submitted through ListAdapter.
        val video = getItem(position)
        val item = viewHolder.itemView
        item.findViewById<AppCompatTextView>(R.id.downloaded_date).setText(
            Helper.formatDateToDisplay(video.publishedAt)
        )
        item.findViewById<AppCompatTextView>(R.id.downloaded_title).setText(video.title)
        item.findViewById<AppCompatTextView>(R.id.downloaded_duration).setText(video.duration)
        // Rebuilds the progress chain from the line's cloned constraints on each bind, so reused
        // rows do not keep another video's split.
        val set = ConstraintSet()
        set.clone(item.findViewById<ConstraintLayout>(R.id.download_line))
        var views = intArrayOf(R.id.download_listened, R.id.download_total)
        // Progress comes from Preferences by id, not from the Video's own fields.
        val listenedPercentage = Preferences.getListenedPercentage(video.id)
        // A saved share of 0.25 gives weights 0.25 and 0.75 for the listened and total views.
        val weights =
            floatArrayOf(listenedPercentage, 1 - listenedPercentage)
        set.createHorizontalChain(
            ConstraintLayout.LayoutParams.PARENT_ID,
            ConstraintSet.LEFT,
            ConstraintLayout.LayoutParams.PARENT_ID,
            ConstraintSet.RIGHT,
            views,
            weights,
            ConstraintSet.CHAIN_SPREAD
        )
        set.applyTo(item.findViewById<ConstraintLayout>(R.id.download_line))
        // Passes the Video captured at bind, not a position, so the callback gets the item even if
        // the list has shifted.
        item.findViewById<ImageView>(R.id.downloaded_delete).setOnClickListener(
            View.OnClickListener { if (mListener != null) { mListener!!.onRemoveDownloadBtnClick(video) } })
        // The whole row is clickable, not just one inner view. It passes the row's position at the
        // time of the click, which a removal above it may have changed since binding.
        viewHolder.itemView.setOnClickListener(
            View.OnClickListener { if (mListener != null) { mListener!!.onAudioRowClick(viewHolder.bindingAdapterPosition) } })
    }

}
