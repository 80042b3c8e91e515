/*
 * Shows a list of videos in a RecyclerView, where each row gets a date, title, thumbnail, duration
 * and a bar weighted by how much of the video was watched. It also asks for more data when the
 * user scrolls near the end of the list. The host must call setOnLoadMoreListener before a scroll
 * can fire with shouldLoadMore true, because the listener is lateinit. Rows are diffed by
 * VideoDiffCallback. Tapping a row plays the video in-app and records it in history when the
 * YouTube service reports SUCCESS; otherwise it opens the YouTube app or its store listing.
 */
package com.torrato.biblethinker.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torrato.biblethinker.AndroidApp
import com.torrato.biblethinker.R
import com.torrato.biblethinker.interfaces.OnLoadMoreListener
import com.torrato.biblethinker.models.HistoryItem
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.utilities.Goto
import com.torrato.biblethinker.utilities.Helper
import com.torrato.biblethinker.utilities.Preferences
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.youtube.player.YouTubeApiServiceUtil
import com.google.android.youtube.player.YouTubeInitializationResult
import com.torrato.biblethinker.databinding.RowVideoBinding

class VideoAdapter : ListAdapter<Video, VideoAdapter.ItemViewHolder>(VideoDiffCallback()) {

    /**
     * Must be set before the first scroll where shouldLoadMore is true, or the lateinit access
     * throws.
     */
    private lateinit var onLoadMoreListener: OnLoadMoreListener
    /**
     * Paging gate set by the host; scrolling triggers onLoadMore only while it is true.
     */
    private var shouldLoadMore: Boolean = false
    private var totalItemCount: Int = 0
    private var firstVisible: Int = 0
    /**
     * How many rows past the first visible one the list end may sit and still count as near.
     */
    private val visibleThreshold = 5

    fun shouldLoadMore(loadMore: Boolean) {
        shouldLoadMore = loadMore
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    /**
     * The RecyclerView must use a LinearLayoutManager, or the cast throws. Each call adds another
     * scroll listener.
     */
    fun setLoader(recyclerView: RecyclerView) {
        val llm = recyclerView.layoutManager as LinearLayoutManager

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = llm.itemCount
                firstVisible = llm.findFirstVisibleItemPosition()

                // With 20 items and the first visible item at 15, 20 <= 20 fires. At 14, 20 <= 19
                // does not. It fires on every onScrolled call while this holds.
                if (shouldLoadMore && totalItemCount <= firstVisible + visibleThreshold) {
                    onLoadMoreListener.onLoadMore()
                }
            }
        })
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
         return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_video, parent, false))
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        // Binds to the row view inflated in onCreateViewHolder, since the holder keeps only
        // itemView.
        val binding = RowVideoBinding.bind(holder.itemView)

        //Set date and title
        binding.videoDate.text = Helper.formatDateToDisplay(item.publishedAt)
        binding.videoTitle.text = item.title

        //Set watched progress
        holder.itemView.findViewById<View>(R.id.video_watched).setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.series_color))
        (holder.itemView.findViewById<View>(R.id.video_watched).layoutParams as LinearLayout.LayoutParams).weight = Preferences.getWatchedPercentage(item.id)

        //Show thumb
        val requestOptions = RequestOptions()
        requestOptions.centerCrop()

        Glide.with(holder.itemView.context)
                .load(item.thumbnailUrl)
                .apply(requestOptions)
                .into(binding.videoThumb)

        //Set duration
        binding.videoDuration.text = item.duration

        //Bind click
        binding.videoRow.setOnClickListener {
            // The lambda captures this bind's item; rebinding the row replaces the listener.
            openVideo(holder.itemView.context, item)
        }

        //Bind share
        binding.videoShare.setOnClickListener {
            holder.itemView.context.startActivity(
                    Intent.createChooser(Helper.createShareIntent(holder.itemView.context, item, true), holder.itemView.context.getString(R.string.share))
            )
        }

    }


    /**
     * In the fallback branch, context is cast to AppCompatActivity, so a non-activity context
     * throws there.
     */
    internal fun openVideo(context: Context, video: Video){
        // If message is "SUCCESS", the YouTube app is installed and service is available
        if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(AndroidApp.instance.applicationContext) == YouTubeInitializationResult.SUCCESS){
            Goto.videoPlayer(
                context,
                video.id,
                video.duration
            )

            //Add to history when opening full screen mode
            Preferences.addToHistory(HistoryItem(video, null, R.drawable.videos_icon))
        }
        else {
            // This is null when no launch intent exists for the package; the not-installed branch
            // then replaces it.
            var intent = context.packageManager.getLaunchIntentForPackage("com.google.android.youtube")
            if (!isAppInstalled(context as AppCompatActivity, "com.google.android.youtube")) {
                try {
                    // The market scheme opens the store listing for the package.
                    intent = Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + "com.google.android.youtube"))
                } catch (e: Exception) {
                    intent = Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.youtube"))
                }

            }
            context.startActivity(intent)
        }
    }

    /**
     * Reports a package as installed exactly when the package info lookup succeeds;
     * NameNotFoundException maps to false.
     */
    private fun isAppInstalled(activity: AppCompatActivity, uri: String): Boolean {
        val pm = activity.packageManager
        return try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    }



    /**
     * Holds only the row view; fields are filled in onBindViewHolder.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        fun bind(item: Video) = with(itemView){
            setOnClickListener {  }
        }
    }


}
