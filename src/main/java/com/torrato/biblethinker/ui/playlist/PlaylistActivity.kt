/*
 * Plays a playlist in an embedded YouTube player and shows the current video's title, view count
 * and description beside the list of its videos. onCreate reads the playlist and start index from
 * the intent and starts the player asynchronously. onInitializationSuccess then loads the playlist
 * and fills in the details. After that, the player's onNext and onPrevious events save a bookmark
 * for the current video, step the shared video field one place along the playlist and refresh the
 * details. onLoaded seeks each loaded video to its stored position, and onPause saves the position
 * again.
 */
package com.torrato.biblethinker.ui.playlist

import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.util.Linkify
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Toast

import com.torrato.biblethinker.R
import com.torrato.biblethinker.adapters.PlayListVideoAdapter
import com.torrato.biblethinker.base.BaseActivity
import com.torrato.biblethinker.databinding.ActivityPlaylistBinding
import com.torrato.biblethinker.models.BookmarkVideo
import com.torrato.biblethinker.models.HistoryItem
import com.torrato.biblethinker.models.Playlist
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.utilities.Helper
import com.torrato.biblethinker.utilities.Preferences
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment

const val INTENT_PLAYLIST = "PLAYLIST"
const val INTENT_POSITION = "POSITION"
const val REQ_RECOVERY_DIALOG = 1

class PlaylistActivity : BaseActivity(), YouTubePlayer.OnInitializedListener,
    YouTubePlayer.PlaylistEventListener, YouTubePlayer.PlayerStateChangeListener {

    private lateinit var playlist: Playlist
    /**
     * The video currently shown, which every details, history and bookmark call reads; it is
     * changed by list taps and by the player's next and previous events.
     */
    private lateinit var video: Video
    /**
     * Index into playlist.videos taken from the intent, defaulting to 0; it is used when the
     * player first loads the playlist.
     */
    private var startIndex: Int = 0

    val adapter = PlayListVideoAdapter()
    private var detailsExpanded = false

    //region Views
    private lateinit var binding: ActivityPlaylistBinding
    private lateinit var youTubePlayerFragment: YouTubePlayerFragment
    /**
     * Set only in onInitializationSuccess, so code that runs before then must not touch it.
     */
    private lateinit var youTubePlayer: YouTubePlayer
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPlaylistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideToolbarImg()

        youTubePlayerFragment =
            fragmentManager.findFragmentById(R.id.youtube_fragment) as YouTubePlayerFragment
        youTubePlayerFragment.initialize(getString(R.string.YOUTUBE_API_ID), this)

        // Throws if the intent carries no playlist extra.
        playlist = intent.getParcelableExtra(INTENT_PLAYLIST)!!
        startIndex = intent.getIntExtra(INTENT_POSITION, 0)
        // An index outside playlist.videos throws here.
        video = playlist.videos[startIndex]

        setToolbarTitle(playlist.title!!)

        val detailToggle = View.OnClickListener {
            if (detailsExpanded) {
                collapseDetails()
            } else {
                expandDetails()
            }
        }

        binding.videoShowDetails.setOnClickListener(detailToggle)
        binding.readMore.setOnClickListener(detailToggle)

        adapter.setOnItemClickListener(object : PlayListVideoAdapter.OnItemClickListener {
            // Restarts the player's playlist at the tapped video's list position, from 0 ms, and
            // updates the details immediately without waiting for a player event.
            override fun onItemClick(video: Video) {
                this@PlaylistActivity.video = video
                youTubePlayer.loadPlaylist(
                    playlist.id,
                    playlist.videos.indexOf(this@PlaylistActivity.video),
                    0
                )
                setVideoDetails()
            }
        })

        binding.recyclerView.adapter = adapter

        binding.autoplayVideos.isChecked = Preferences.isAutoPlayVideoEnabled
        // The switch mirrors the stored autoplay preference, which onVideoEnded reads each time a
        // video finishes.
        binding.autoplayVideos.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            Preferences.isAutoPlayVideoEnabled =
                isChecked

        }
    }

    private fun setVideoDetails() {
        // For example, a viewCount of 1200 shows "1200 views".
        binding.videoViewCount.text =
            video.viewCount.toString() + " views"
        // Tapping the view count skips the player forward, and tapping the title skips it back.
        binding.videoViewCount.setOnClickListener {
            youTubePlayer.next()
        }
        binding.videoTitle.text = video.title
        binding.videoTitle.setOnClickListener {
            youTubePlayer.previous()
        }
        // Each newly shown video starts with its description folded.
        collapseDetails()
        populateDetails(video.description)
        adapter.updateItems(playlist.videos, video)
        //history
        Preferences.addToHistory(HistoryItem(video, playlist, R.drawable.videos_icon))
    }

    private fun collapseDetails() {
        detailsExpanded = false
        binding.videoShowDetails.setImageResource(R.drawable.ic_arrow_down)
        // A fixed 65 dp height clips the description to a few lines until expandDetails switches
        // it to WRAP_CONTENT.
        binding.playlistVideoDescription.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            Helper.convertDpToPixel(65F, this).toInt()
        )
        binding.readMore.setText(R.string.read_more)
    }

    private fun expandDetails() {
        detailsExpanded = true
        binding.videoShowDetails.setImageResource(R.drawable.ic_arrow_up)
        binding.playlistVideoDescription.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        binding.readMore.setText(R.string.read_less)
    }

    private fun populateDetails(details: String?) {
        var details: String? = details
        // A null description loads an empty page.
        details = if (details != null) {
            // The description is parsed as HTML so that Linkify.ALL can turn plain web addresses,
            // emails and phone numbers into links. It is then turned back into HTML for the
            // WebView.
            val s = SpannableString(Html.fromHtml(details))
            Linkify.addLinks(s, Linkify.ALL)
            "<body>" + Html.toHtml(s) + "</body>"
        } else {
            ""
        }
        // loadData would end the page at the first '#', which Html.toHtml writes in the entity of
        // every non-ASCII character.
        binding.playlistVideoDescription.loadDataWithBaseURL(null, details, "text/html", "UTF-8", null)
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider,
        youTubePlayer: YouTubePlayer,
        wasRestored: Boolean
    ) {
        this.youTubePlayer = youTubePlayer
        this.youTubePlayer.setShowFullscreenButton(true)
        // Registers this activity for player state events (onLoaded, onVideoEnded) and playlist
        // events (onNext, onPrevious).
        this.youTubePlayer.setPlayerStateChangeListener(this)
        this.youTubePlayer.setPlaylistEventListener(this)
        // When restored, the player keeps its own playlist, so it is not reloaded.
        if (!wasRestored) {
            this.youTubePlayer.loadPlaylist(playlist.id, startIndex, 0)
            setVideoDetails()
        }
    }

    override fun onResume() {
        super.onResume()
        // This can run before the player is ready; setVideoDetails only uses youTubePlayer inside
        // click listeners, so it does not touch the uninitialised field here.
        setVideoDetails()
    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider,
        error: YouTubeInitializationResult
    ) {
        if (error.isUserRecoverableError) {
            // Shows the player library's own dialog that lets the user resolve the problem, such
            // as installing or updating the YouTube app.
            error.getErrorDialog(this, REQ_RECOVERY_DIALOG)
                .show()
        } else {
            Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPrevious() {
        Preferences.addVideoBookmark(
            BookmarkVideo(
                video.id,
                video.duration,
                youTubePlayer.currentTimeMillis / 1000
            )
        )
        // The index is looked up again from the list; at index 0 the video stays unchanged.
        if (playlist.videos.indexOf(video) > 0) {
            video = playlist.videos[playlist.videos.indexOf(video) - 1]
            setVideoDetails()
        }
    }

    override fun onNext() {
        Preferences.addVideoBookmark(
            BookmarkVideo(
                video.id,
                video.duration,
                youTubePlayer.currentTimeMillis / 1000
            )
        )
        val indexOfCurrentVideo = playlist.videos.indexOf(video)
        // For example, with 5 videos, index 4 is the last one, so the video stays unchanged.
        if (indexOfCurrentVideo < playlist.videos.size - 1) {
            video = playlist.videos[playlist.videos.indexOf(video) + 1]
            setVideoDetails()
        }
    }

    override fun onLoading() {

    }

    override fun onLoaded(videoId: String?) {
        // Seeks using the video field rather than the videoId argument, so it relies on onNext and
        // onPrevious having already moved that field to the video being loaded.
        youTubePlayer.seekToMillis(Preferences.getLastWatchedPosition(video.id))
    }

    override fun onAdStarted() {

    }

    override fun onVideoStarted() {

    }

    override fun onVideoEnded() {
        // When autoplay is off, playback is paused as soon as a video finishes.
        if (!Preferences.isAutoPlayVideoEnabled) {
            youTubePlayer.pause()
        }
    }

    override fun onError(reason: YouTubePlayer.ErrorReason?) {

    }

    override fun onPlaylistEnded() {

    }

    override fun onPause() {
        // Saved before super.onPause so the position is stored on every exit from the screen
        // once the player is ready; before that there is no position to save.
        if (this::youTubePlayer.isInitialized) Preferences.addVideoBookmark(
            BookmarkVideo(
                video.id, video.duration,
                youTubePlayer.currentTimeMillis / 1000
            )
        )
        super.onPause()
    }
}
