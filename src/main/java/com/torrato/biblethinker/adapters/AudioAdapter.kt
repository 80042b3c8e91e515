/*
 * Shows videos as audio rows in a RecyclerView and asks for more data as the user scrolls near the
 * end. Each bind fills a row with date, title and duration, splits a progress line by the saved
 * listened share, and wires the share and download controls. Row and download taps go to an
 * OnItemClickListener set by the caller, while share taps start a chooser directly. setLoader,
 * setOnLoadMoreListener and shouldLoadMore together drive paging, and the load listener must be
 * set before any scroll can reach the load check with the flag on.
 */
package com.torrato.biblethinker.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.torrato.biblethinker.R
import com.torrato.biblethinker.interfaces.OnLoadMoreListener
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.utilities.Helper
import com.torrato.biblethinker.utilities.Preferences

class AudioAdapter : ListAdapter<Video, AudioAdapter.ItemViewHolder>(AudioDiffCallback()) {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnItemClickListener {
        fun onDownloadBtnClick(video: Video)
        fun onAudioRowClick(index: Int)
        fun onShareClick(video: Video)
    }

    private var mListener: OnItemClickListener? = null
    /**
     * Gate for paging: while false, scrolling never calls onLoadMore, whatever the position.
     */
    private var shouldLoadMore = false
    private lateinit var onLoadMoreListener: OnLoadMoreListener // Callback to load more data when the list is near the bottom
    private val visibleThreshold = 5 // The threshold for the number of items remaining below the first visible item
    private var firstVisible = 0
    private var totalItemCount = 0

    fun shouldLoadMore(value: Boolean) {
        shouldLoadMore = value
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener): Unit {
        this.onLoadMoreListener = onLoadMoreListener
    }

    /*
     *  Gets the layout manager of the recyclerView,
     *  set listener to listen to scrolling on the recyclerView and
     *  checks if the first visible item is within visibleThreshold items of the end
     *  then it calls the onLoadMore() method in the interface to load the next set of data
     */
    fun setLoader(recyclerView: RecyclerView): Unit {
        // Casts without checking, so the RecyclerView must already have a LinearLayoutManager
        // attached or this throws.
        val llm = recyclerView.layoutManager as LinearLayoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int): Unit {
                super.onScrolled(view, dx, dy)
                // Number of items currently in layout
                totalItemCount = llm.itemCount
                // First visible item in layout
                firstVisible = llm.findFirstVisibleItemPosition()
                // With 20 items and first visible index 15, 5 + 15 = 20 >= 20, so more is
                // requested; this runs on every onScrolled call while true, so it can fire
                // repeatedly until the flag is cleared or items are added.
                if (shouldLoadMore && visibleThreshold+ firstVisible >= totalItemCount) {
                    onLoadMoreListener.onLoadMore()
                }
            }
        })
    }

    fun setOnItemClickListener(listener: OnItemClickListener): Unit {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_audio, parent, false)
        )
    }

    /**
     * Reads the saved listened share from Preferences on every bind, so the progress shown follows
     * what is stored at bind time rather than the Video's own fields.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int): Unit {
        val video = getItem(position)
        val item = holder.itemView
        item.findViewById<AppCompatTextView>(R.id.audio_row_date).setText(
            Helper.formatDateToDisplay(video.publishedAt)
        )

        // Copies the line's current constraints, rebuilds its chain and applies it back, so a
        // recycled row loses the previous video's split.
        val set = ConstraintSet()
        set.clone(item.findViewById<ConstraintLayout>(R.id.audio_row_line))
        var views = intArrayOf(
            R.id.audio_row_listened, R.id.audio_row_total
        )
        val listenedPercentage = Preferences.getListenedPercentage(video.id)
        // A saved share of 0.3 gives weights 0.3 and 0.7 for the listened and remaining views.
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
        set.applyTo(item.findViewById<ConstraintLayout>(R.id.audio_row_line))
        item.findViewById<AppCompatTextView>(R.id.audio_row_title).setText(video.title)
        item.findViewById<AppCompatTextView>(R.id.audio_row_duration).setText(video.duration)

        item.findViewById<ConstraintLayout>(R.id.audio_row).setOnClickListener(
            View.OnClickListener { if (mListener != null) { mListener!!.onAudioRowClick(position) } })
        item.findViewById<ImageView>(R.id.audio_row_share).setOnClickListener(
            View.OnClickListener {
                item.context.startActivity(
                    Intent.createChooser(Helper.createShareIntent(item.context, video, false), item.context.getString(R.string.share)
                    )
                )
            })
        // Both branches set the icon and the enabled state because holders are reused; a non-null
        // audioPath shows the downloaded icon and a disabled button.
        if (video.audioPath != null) {
            item.findViewById<ImageView>(R.id.audio_row_download).setImageResource(R.drawable.ic_downloaded)
            item.findViewById<ImageView>(R.id.audio_row_download).setEnabled(false)
        } else {
            item.findViewById<ImageView>(R.id.audio_row_download)
                .setImageResource(R.drawable.download_button)
            item.findViewById<ImageView>(R.id.audio_row_download).setEnabled(true)
            item.findViewById<ImageView>(R.id.audio_row_download).setOnClickListener(
                View.OnClickListener { if (mListener != null) { mListener!!.onDownloadBtnClick(video) } })
        }
    }

}
