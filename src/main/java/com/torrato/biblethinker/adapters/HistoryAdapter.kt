/*
 * Feeds a RecyclerView from the saved history, calling Preferences.getHistory() again on every
 * count and bind instead of keeping its own copy. Each row's kind is read from item.icon, which is
 * matched against four drawables. Video and audio rows show item.video.title, and series rows show
 * the playlist title. A click on a single video opens the video player, and a single audio is
 * queued onto the shared audiosToPlay list before the audio player opens. Series rows go to the
 * OnLoadHistoryPlaylist callback, so setLoadHistoryPlaylist must be called before any series row
 * is clicked.
 */
package com.torrato.biblethinker.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.torrato.biblethinker.R
import com.torrato.biblethinker.interfaces.OnLoadHistoryPlaylist
import com.torrato.biblethinker.models.HistoryItem
import com.torrato.biblethinker.ui.audioplayer.audiosToPlay
import com.torrato.biblethinker.utilities.Goto
import com.torrato.biblethinker.utilities.Preferences

/**
 * Lists Preferences.getHistory() newest first. Each row's kind comes from item.icon, which picks both
 * the labels and the click action.
 */
class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.ItemViewHolder>() {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * This is read only inside the series click branches; reading it before setLoadHistoryPlaylist
     * runs throws UninitializedPropertyAccessException.
     */
    private lateinit var loadHistoryPlaylist: OnLoadHistoryPlaylist

    fun setLoadHistoryPlaylist(loadHistoryPlaylist: OnLoadHistoryPlaylist) {
        this.loadHistoryPlaylist = loadHistoryPlaylist
    }

    override fun getItemCount(): Int {
        // The stored list is fetched on each call, so the count follows whatever Preferences holds
        // at that moment.
        return Preferences.getHistory().size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_history, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * The history is fetched and reversed again on every bind. For example, a stored [A, B, C]
     * binds position 0 to C and position 2 to A.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        // History is shown newest first
        val item: HistoryItem = Preferences.getHistory().reversed()[position]
        viewHolder.itemView.apply {
            val historyItemIcon = findViewById<ImageView>(R.id.history_item_icon)
            historyItemIcon.setImageResource(item.icon)

            // The icon id doubles as the kind tag. An icon that matches none of the four leaves
            // the type and title texts as the recycled view last showed them.
            when (item.icon) {
                R.drawable.videos_icon -> {
                    findViewById<AppCompatTextView>(R.id.history_item_type).text =
                        context.getString(R.string.video)
                    findViewById<AppCompatTextView>(R.id.history_item_title).text = item.video.title
                }
                R.drawable.series_icon -> {
                    // The !! requires series rows to carry a playlist; a null playlist throws
                    // NullPointerException during binding.
                    findViewById<AppCompatTextView>(R.id.history_item_title).text =
                        item.playlist!!.title
                    findViewById<AppCompatTextView>(R.id.history_item_type).text =
                        context.getString(R.string.video_series)

                }
                R.drawable.ic_audio -> {
                    findViewById<AppCompatTextView>(R.id.history_item_type).text =
                        context.getString(R.string.audio)
                    findViewById<AppCompatTextView>(R.id.history_item_title).text = item.video.title
                }
                R.drawable.ic_audio_series -> {
                    findViewById<AppCompatTextView>(R.id.history_item_title).text =
                        item.playlist!!.title
                    findViewById<AppCompatTextView>(R.id.history_item_type).text =
                        context.getString(R.string.audio_series)

                }
            }

            val historyItem = findViewById<LinearLayout>(R.id.history_item)
            // A new listener is set on each bind and captures this bind's item, so a recycled row
            // always acts on the entry it currently shows.
            historyItem.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    when (item.icon) {
                        R.drawable.videos_icon -> {
                            Goto.videoPlayer(context, item.video.id, item.video.duration)
                        }
                        R.drawable.series_icon -> {
                            // Both series kinds pass the whole HistoryItem to the same callback
                            // and leave the loading to it.
                            loadHistoryPlaylist.loadPlayListVideos(item)
                        }
                        R.drawable.ic_audio -> {
                            // The item is appended to the shared list rather than replacing its
                            // contents, so entries queued earlier stay ahead of it; the player is
                            // then opened with 0.
                            audiosToPlay.add(item.video)
                            Goto.audioPlayer(context, 0)
                        }
                        R.drawable.ic_audio_series -> {
                            loadHistoryPlaylist.loadPlayListVideos(item)
                        }
                    }
                }
            })
        }
    }
}
