/*
 * Plays one YouTube video and remembers where the viewer paused it. onCreate reads the video id
 * and duration from the intent and starts initializing the player fragment, which reports back to
 * this activity as its listener. On success, the player gets three things: a playback listener
 * that saves a bookmark on each pause, this activity as its state listener, and the video to load.
 * Once the video is loaded, playback jumps to the position Preferences holds for the id.
 */
package com.torrato.biblethinker.ui.singlevideo

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.torrato.biblethinker.R
import com.torrato.biblethinker.models.BookmarkVideo
import com.torrato.biblethinker.ui.playlist.REQ_RECOVERY_DIALOG
import com.torrato.biblethinker.utilities.Preferences
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment

class VideoActivity : AppCompatActivity(), YouTubePlayer.OnInitializedListener,
    YouTubePlayer.PlayerStateChangeListener {

    private lateinit var youTubePlayerFragment: YouTubePlayerFragment
    /**
     * Assigned only in onInitializationSuccess; onPaused and onLoaded read it, and both are
     * registered on this player only after the assignment.
     */
    private lateinit var _youTubePlayer: YouTubePlayer
    private lateinit var _videoID: String
    private lateinit var _videoDuration: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        // Both extras are required, since !! throws if the intent lacks either one.
        _videoID = intent.getStringExtra("VIDEO_ID")!!
        _videoDuration = intent.getStringExtra("VIDEO_DURATION")!!
        youTubePlayerFragment =
            fragmentManager.findFragmentById(R.id.youtube_fragment) as YouTubePlayerFragment
        youTubePlayerFragment.initialize(getString(R.string.YOUTUBE_API_ID), this)
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider,
        youTubePlayer: YouTubePlayer,
        wasRestored: Boolean
    ) {
        // On a restored player nothing is attached or loaded here, and _youTubePlayer stays
        // unassigned in this instance.
        if (!wasRestored) {
            _youTubePlayer = youTubePlayer
            _youTubePlayer.setShowFullscreenButton(true)
            _youTubePlayer.isFullscreen = false
            _youTubePlayer.setPlaybackEventListener(object : YouTubePlayer.PlaybackEventListener {
                override fun onPlaying() {}
                // For example, pausing at 95,500 ms stores 95, since integer division drops the
                // remainder.
                override fun onPaused() {
                    // Remember where playback was paused, in seconds
                    Preferences.addVideoBookmark(
                        BookmarkVideo(
                            _videoID,
                            _videoDuration,
                            (_youTubePlayer.currentTimeMillis).div(1000)
                        )
                    )
                }

                override fun onStopped() {}
                override fun onBuffering(b: Boolean) {}
                override fun onSeekTo(i: Int) {}
            })
            // Registered before loadVideo so the onLoaded callback of this load arrives here and
            // performs the seek.
            _youTubePlayer.setPlayerStateChangeListener(this)
            _youTubePlayer.loadVideo(_videoID)

        }
    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider,
        youTubeInitializationResult: YouTubeInitializationResult
    ) {
        if (youTubeInitializationResult.isUserRecoverableError) {
            // Recoverable errors get the library's own dialog, using request code
            // REQ_RECOVERY_DIALOG.
            youTubeInitializationResult.getErrorDialog(this, REQ_RECOVERY_DIALOG).show()
        } else {
            // Non-recoverable failures only show the result text as a short toast, and the
            // activity stays open without a player.
            val errorMessage = youTubeInitializationResult.toString()
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onLoading() {}
    override fun onLoaded(s: String?) {
        _youTubePlayer.seekToMillis(Preferences.getLastWatchedPosition(_videoID))
    }

    override fun onAdStarted() {}
    override fun onVideoStarted() {
    }

    override fun onVideoEnded() {
    }

    override fun onError(errorReason: YouTubePlayer.ErrorReason?) {}

}
