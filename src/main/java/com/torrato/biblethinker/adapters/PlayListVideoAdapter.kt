/*
 * Shows a playlist's videos except one chosen video. Each row shows the published date, duration,
 * title, view count and a thumbnail loaded with Glide. Data enters only through updateItems, which
 * replaces the internal list and redraws every row. Row clicks are reported through an optional
 * OnItemClickListener, and nothing happens on a click until one is set.
 */
package com.torrato.biblethinker.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.torrato.biblethinker.R
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.utilities.Helper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class PlayListVideoAdapter() :
    RecyclerView.Adapter<PlayListVideoAdapter.VideoItemViewHolder>() {
    /**
     * This is the adapter's own list; the caller's list is copied in, not kept.
     */
    private val _items: MutableList<Video> = mutableListOf()
    /**
     * This stays null until setOnItemClickListener is called, and the safe call in onClick makes a
     * click before then do nothing.
     */
    private var mListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(video: Video)
    }

    class VideoItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener;
    }

    // Shows the given videos except the one passed in
    fun updateItems(items: List<Video>, video: Video) {
        _items.clear()
        _items.addAll(items)
        // remove drops only the first element equal to video. For example, items [A, B, C] with
        // video B leave [A, C], and a video that is not in the list removes nothing.
        _items.remove(video)
        // The whole list is replaced, so all rows are redrawn instead of reporting single changes.
        notifyDataSetChanged();
    }

    override fun getItemCount(): Int {
        return _items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_playlist_video, parent, false)
        return VideoItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: VideoItemViewHolder, position: Int) {
        val item = _items[position]
        viewHolder.itemView.apply {
            // The date text is the fixed prefix followed by Helper's formatting of publishedAt.
            findViewById<AppCompatTextView>(R.id.playlist_video_date).text =
                "Published on " + Helper.formatDateToDisplay(item.publishedAt)
            findViewById<AppCompatTextView>(R.id.playlist_video_duration).text = item.duration
            findViewById<AppCompatTextView>(R.id.playlist_video_title).text = item.title
            // The count is used as plain toString output, so 1500 shows as "1500 views" with no
            // grouping.
            findViewById<AppCompatTextView>(R.id.playlist_video_views).text = item.viewCount.toString() + " views"


            // centerCrop fills the thumbnail view and crops whatever overflows its bounds.
            val options = RequestOptions().centerCrop()

            // Glide clears any earlier request on the same ImageView, so a recycled row does not
            // end up showing the previous video's thumbnail.
            Glide.with(context)
                .load(item.thumbnailUrl)
                .apply(options)
                .into(findViewById<ImageView>(R.id.playlist_video_thumb))

            // The listener is replaced on each bind and captures this position's video.
            findViewById<ConstraintLayout>(R.id.playlist_video_row).setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View) {
                    mListener?.onItemClick(item)
                }
            })
        }
    }
}
