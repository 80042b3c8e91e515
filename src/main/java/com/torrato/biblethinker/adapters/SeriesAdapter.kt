/*
 * Binds a list of playlists to an ExpandableListView, with each playlist as a group row and its
 * videos as child rows. setList must run before any group row is drawn, because getGroupView reads
 * the lateinit list view on every bind. setOnLoadPlaylist must run before a group is tapped.
 * setData swaps the backing list and triggers a redraw. Tapping a group collapses it, expands it,
 * or asks the OnLoadPlaylist callback to fetch its videos. Child rows show stored watch progress
 * and start audio, video or share actions, recording history before navigating.
 */
package com.torrato.biblethinker.adapters

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.torrato.biblethinker.R
import com.torrato.biblethinker.interfaces.OnLoadPlaylist
import com.torrato.biblethinker.models.HistoryItem
import com.torrato.biblethinker.models.Playlist
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.ui.audioplayer.setAudiosToPlay
import com.torrato.biblethinker.utilities.Goto
import com.torrato.biblethinker.utilities.Helper
import com.torrato.biblethinker.utilities.Preferences
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torrato.biblethinker.databinding.RowSeriesBinding
import com.torrato.biblethinker.databinding.RowSeriesVideoBinding

class SeriesAdapter : BaseExpandableListAdapter() {

    /**
     * Starts empty, so the list shows no groups until setData is called.
     */
    private var items: List<Playlist> = ArrayList()
    /**
     * Reading this before setList has been called throws UninitializedPropertyAccessException.
     */
    private lateinit var expandableListView: ExpandableListView
    private lateinit var onLoadPlaylist: OnLoadPlaylist

    fun setOnLoadPlaylist(onLoadPlaylist: OnLoadPlaylist) {
        this.onLoadPlaylist = onLoadPlaylist
    }

    fun setList(expandableList: ExpandableListView) {
        this.expandableListView = expandableList
    }

    fun setData(items: List<Playlist>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getGroup(groupPosition: Int): Playlist {
        return items[groupPosition]
    }

    override fun getGroupView(
        groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?
    ): View {
        // Recycled rows are reused as they are; a new row is inflated only when the list has none
        // to give.
        val rowView = convertView ?: let {
            val layoutInflater =
                parent!!.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            layoutInflater.inflate(R.layout.row_series, null)
        }
        val binding = RowSeriesBinding.bind(rowView)

        // Expands the series if its videos are loaded, otherwise asks for them to be loaded
        binding.seriesRow.setOnClickListener {
            // The expansion state is read from the list view itself rather than kept here, so it
            // stays correct after scrolling.
            if (expandableListView.isGroupExpanded(groupPosition)) {
                expandableListView.collapseGroup(groupPosition)
                binding.seriesCollapse.visibility = View.GONE
            } else {
                if (items[groupPosition].videos.isNotEmpty()) {
                    expandableListView.expandGroup(groupPosition)
                    binding.seriesCollapse.visibility = View.VISIBLE
                } else {
                    // The group is not expanded on this path; it stays collapsed until a later tap
                    // finds the videos list non-empty.
                    onLoadPlaylist.loadPlayListVideos(groupPosition)
                }
            }
        }

        // A recycled view may carry another group's indicator state, so visibility is reset from
        // the real expansion state on every bind.
        if (expandableListView.isGroupExpanded(groupPosition)) {
            binding.seriesCollapse.visibility = View.VISIBLE
        } else {
            binding.seriesCollapse.visibility = View.GONE
        }

        val group = getGroup(groupPosition)
        // For a title "Romans", a videosCount of 1 gives "Romans (1 message)" and 12 gives "Romans
        // (12 messages)".
        val series =
            group.title + " (" + group.videosCount + " ${if (group.videosCount == 1) "message" else "messages"})"
        binding.seriesName.text = series
        // Shows the range from the oldest to the latest published video, both formatted as short
        // dates.
        val dates =
            Helper.formatShortDateToDisplay(group.oldestVideoPublishedAt) + " - " + Helper.formatShortDateToDisplay(
                group.latestVideoPublishedAt
            )
        binding.seriesDate.text = dates
        binding.seriesImg.let {
            Glide.with(parent!!.context).load(group.thumbnailUrl).apply(RequestOptions.centerCropTransform())
                .into(it)
        }

        return rowView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // The count comes from videosCount rather than videos.size. getChild therefore expects an
        // expanded group's videos list to hold that many entries, and the click handler expands
        // only groups whose list is non-empty.
        return items[groupPosition].videosCount
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Video {
        return items[groupPosition].videos[childPosition]
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean,
        convertView: View?, parent: ViewGroup?
    ): View {
        val rowView = convertView ?: let {
            val layoutInflater =
                parent!!.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            layoutInflater.inflate(R.layout.row_series_video, null)
        }
        val binding = RowSeriesVideoBinding.bind(rowView)
        val child = getChild(groupPosition, childPosition)

        binding.seriesVideoTitle.text = child.title
        binding.seriesVideoDate.text = Helper.formatDateToDisplay(child.publishedAt)
        binding.seriesVideoDuration.text = child.duration

        // Sets the bar's colour; its length is set by the layout weight below.
        binding.watchedIndicator.videoWatched.setBackgroundColor(
            ContextCompat.getColor(
                parent!!.context, R.color.videos_color
            )
        )
        val params = binding.watchedIndicator.videoWatched.layoutParams as LinearLayout.LayoutParams
        // The layout weight becomes the stored watched percentage for this video id. Its share of
        // the row is relative to the weights of its siblings.
        params.weight = Preferences.getWatchedPercentage(child.id)

        binding.seriesVideoThumb.let {
            Glide.with(parent!!.context).load(child.thumbnailUrl).apply(RequestOptions.centerCropTransform())
                .into(it)
        }

        binding.playAudio.setOnClickListener {
            // After a 500 ms delay, the whole series is queued as audio and the play is logged in
            // history with the audio-series icon. The player then opens at the tapped position.
            val handler = Handler()
            handler.postDelayed({
                // Copies the videos into a new list, so the audio queue is a separate list from
                // the playlist's own.
                val videos = ArrayList(items[groupPosition].videos)
                setAudiosToPlay(videos)
                Preferences.addToHistory(
                    HistoryItem(
                        items[groupPosition].videos[childPosition], getGroup(groupPosition), R.drawable.ic_audio_series
                    )
                )
                Goto.audioPlayer(parent!!.context, childPosition)
            }, 500)
        }

        binding.playVideo.setOnClickListener {
            val group = getGroup(groupPosition)
            // Logged with the series icon, then the playlist page opens at the tapped video's
            // index.
            Preferences.addToHistory(HistoryItem(group.videos[childPosition], group, R.drawable.series_icon))
            Goto.playlistPage(parent!!.context, group, childPosition)
        }

        binding.seriesVideoShare.setOnClickListener {
            // Nothing happens when there is no parent context. Otherwise a chooser titled with the
            // share string wraps the intent.
            parent?.context?.let { context ->
                val shareIntent = Helper.createShareIntent(context, child, true)
                context.startActivity(
                    Intent.createChooser(
                        shareIntent, context.getString(R.string.share)
                    )
                )
            }
        }

        return rowView
    }

    override fun getGroupCount(): Int {
        return items.size
    }

    /**
     * Ids are only positions. Because hasStableIds returns false, the list does not rely on them
     * across data changes.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
