/*
 * Starts the video player, audio player and playlist screens with explicit intents, putting the
 * chosen item into extras. Video and audio keys come from the constants in GotoKt. The playlist
 * keys are literal strings that the playlist screen must read under the same names.
 */
package com.torrato.biblethinker.utilities

import android.content.Context
import android.content.Intent
import com.torrato.biblethinker.models.Playlist
import com.torrato.biblethinker.ui.audioplayer.AudioPlayerActivity
import com.torrato.biblethinker.ui.playlist.PlaylistActivity
import com.torrato.biblethinker.ui.singlevideo.VideoActivity

class Goto {

    enum class PAGE {
        HOME,
        MEDIA,
        ABOUT,
        BOOKS,
        SUPPORT,
        DOWNLOADS
    }

    companion object {

        /**
         * VideoActivity reads both extras with !!, so both must be set or it fails on start.
         */
        fun videoPlayer(context: Context, videoID: String, videoDuration: String) {
            val intent = Intent(context, VideoActivity::class.java).apply {
                putExtra(INTENT_VIDEO_ID, videoID)
                putExtra(INTENT_VIDEO_DURATION, videoDuration)
            }
            context.startActivity(intent)
        }

        fun audioPlayer(context: Context, position: Int) {
            val intent = Intent(context, AudioPlayerActivity::class.java).apply {
                putExtra(INTENT_AUDIO_INDEX, position)
            }
            context.startActivity(intent)
        }

        fun playlistPage(context: Context, playlist: Playlist, position: Int) {
            val intent = Intent(context, PlaylistActivity::class.java).apply {
                putExtra("PLAYLIST", playlist)
                putExtra("POSITION", position)
            }
            context.startActivity(intent)
        }
    }
}
