/*
 * Stores app settings and lists in one private SharedPreferences file: two autoplay flags,
 * progress bookmarks for videos and audios, a short viewing history, and downloaded videos. Each
 * list lives under its own key as a Gson JSON array. Every read parses that JSON into a fresh
 * ArrayList. Every change reads the whole list, edits it, serializes it again and writes it back
 * asynchronously with apply(). Nothing is cached between calls.
 */
package com.torrato.biblethinker.utilities

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.torrato.biblethinker.AndroidApp
import com.torrato.biblethinker.models.BookmarkAudio
import com.torrato.biblethinker.models.BookmarkVideo
import com.torrato.biblethinker.models.HistoryItem
import com.torrato.biblethinker.models.Video
import com.google.gson.Gson

class Preferences {

    companion object {

        private const val PREFS = "B_THINKERS_APP_PREFS"
        private const val HISTORY = "HISTORY_ITEMS"
        private const val AUTOPLAY_VIDEO = "AUTOPLAY_VIDEO"
        private const val AUTOPLAY_AUDIO = "AUTOPLAY_AUDIO"
        private const val LIST_OF_DOWNLOADED_VIDEOS = "DL_VIDEOS"
        private const val WATCHED_VIDEOS = "W_VIDEOS"
        private const val LISTENED_AUDIOS = "L_VIDEOS"

        /**
         * Reads false when the key was never written, and the setter saves asynchronously.
         */
        var isAutoPlayVideoEnabled: Boolean
            get() = preferences.getBoolean(AUTOPLAY_VIDEO, false)
            set(autoPlayVideoEnabled) = preferences.edit().putBoolean(AUTOPLAY_VIDEO, autoPlayVideoEnabled).apply()

        var isAutoPlayAudioEnabled: Boolean
            get() = preferences.getBoolean(AUTOPLAY_AUDIO, false)
            set(autoPlayAudioEnabled) = preferences.edit().putBoolean(AUTOPLAY_AUDIO, autoPlayAudioEnabled).apply()

        /**
         * The file is fetched again on every access through AndroidApp.instance, so that instance
         * must exist before any member here is used.
         */
        private val preferences: SharedPreferences
            get() = AndroidApp.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        /**
         * Each access builds a new list, which is empty when nothing is stored, so changes to it
         * are kept only if the list is written back.
         */
        private val videoBookmarks: ArrayList<BookmarkVideo>
            get() {
            val items = preferences.getString(WATCHED_VIDEOS, null)
            return if (TextUtils.isEmpty(items)) {
                ArrayList()
            } else ArrayList(Gson().fromJson(items, Array<BookmarkVideo>::class.java).toList())
        }

        /**
         * Returns watched seconds divided by the duration parsed as hours:minutes:seconds, using
         * the first bookmark whose id matches, or 0 when none does. For example, "0:10:00" is 600
         * seconds, so 150 watched gives 0.25.
         */
        fun getWatchedPercentage(videoID: String): Float {
            videoBookmarks.forEach {
                if (it.id == videoID){
                    val dur = it.duration.split(":")
                    // The duration needs three colon-separated integers or split/toInt throws; a
                    // total of zero makes the float division return Infinity, or NaN when watched
                    // is also zero.
                    val time = (dur[0].toInt() * 60 * 60) + (dur[1].toInt() * 60) + dur[2].toInt()
                    return (it.watched)/time.toFloat()
                }
            }
            return 0f
        }

        private val audioBookmarks: ArrayList<BookmarkAudio>
            get() {
                val items = preferences.getString(LISTENED_AUDIOS, null)
                return if (TextUtils.isEmpty(items)) {
                    ArrayList()
                } else ArrayList(Gson().fromJson(items, Array<BookmarkAudio>::class.java).toList())
            }

        /**
         * Works like getWatchedPercentage but divides the bookmark's listened seconds.
         */
        fun getListenedPercentage(audioID: String): Float {
            audioBookmarks.forEach {
                if (it.id == audioID){
                    val dur = it.duration.split(":")
                    val time = (dur[0].toInt() * 60 * 60) + (dur[1].toInt() * 60) + dur[2].toInt()
                    return (it.listened)/time.toFloat()
                }
            }
            return 0f
        }

        /**
         * Returns a resume position in milliseconds: listened seconds times 1000, for example 90
         * of "0:03:00" gives 90000, or 0 once the fraction reaches 1.
         */
        fun getLastListenedPosition(audioID: String): Int {
            audioBookmarks.forEach {
                if (it.id == audioID){
                    val dur = it.duration.split(":")
                    val time = (dur[0].toInt() * 60 * 60) + (dur[1].toInt() * 60) + dur[2].toInt()
                    return if ((it.listened)/time.toFloat() >= 1)
                        0
                    else
                        it.listened*1000
                }
            }
            return 0
        }

        fun getLastWatchedPosition(videoID: String): Int {
            videoBookmarks.forEach {
                if (it.id == videoID){
                    val dur = it.duration.split(":")
                    val time = (dur[0].toInt() * 60 * 60) + (dur[1].toInt() * 60) + dur[2].toInt()
                    // Videos restart from 0 at 90 percent: 540 of 600 seconds returns 0, while 539
                    // returns 539000.
                    return if ((it.watched)/time.toFloat() >= 0.9f)
                        0
                    else
                        it.watched*1000
                }
            }
            return 0
        }

        /**
         * Moves the bookmark to the end of the stored list. Matching uses BookmarkAudio's equals,
         * so an old entry is replaced only when it compares equal to the argument.
         */
        fun addAudioBookmark(bookmarkAudio: BookmarkAudio) {
            audioBookmarks.apply {
                if (contains(bookmarkAudio))
                    remove(bookmarkAudio)
                add(bookmarkAudio)
            }.run {
                preferences.edit().putString(LISTENED_AUDIOS, Gson().toJson(this)).apply()
            }
        }

        /**
         * Same flow as addAudioBookmark, stored under the watched-videos key.
         */
        fun addVideoBookmark(bookmarkVideo: BookmarkVideo) {
            videoBookmarks.apply {
                if (contains(bookmarkVideo))
                    remove(bookmarkVideo)
                add(bookmarkVideo)
            }.run {
                preferences.edit().putString(WATCHED_VIDEOS, Gson().toJson(this)).apply()
            }
        }

        fun getHistory(): ArrayList<HistoryItem> {
            val items = preferences.getString(HISTORY, null)
            return if (TextUtils.isEmpty(items)) {
                ArrayList()
            } else ArrayList(Gson().fromJson(items, Array<HistoryItem>::class.java).toList())
        }

        fun addToHistory(item: HistoryItem) {
            // Keeps at most 10 entries. It takes the last 10 stored, drops any entry equal to the
            // new item, appends the item and trims to 10 again. With 10 unrelated entries the
            // oldest one is dropped, and an equal entry moves to the end.
            getHistory().takeLast(10).let {
                val items = ArrayList<HistoryItem>()
                it.forEach { historyItem -> if (historyItem != item) items.add(historyItem) }
                items.add(item)
                preferences.edit().putString(HISTORY, Gson().toJson(items.takeLast(10))).apply()
            }
        }

        fun getDownloads(): ArrayList<Video> {
            val items = preferences.getString(LIST_OF_DOWNLOADED_VIDEOS, null)
            return if (TextUtils.isEmpty(items)) {
                ArrayList()
            } else ArrayList(Gson().fromJson(items, Array<Video>::class.java).toList())
        }

        fun removeDownload(video: Video) {
            val downloads = getDownloads()
            // Returns without writing when the video is absent; remove drops only the first equal
            // entry.
            if (!downloads.contains(video))
                return
            downloads.remove(video)
            preferences.edit().putString(LIST_OF_DOWNLOADED_VIDEOS, Gson().toJson(downloads)).apply()
        }

        fun addDownloadedVideo(video: Video) {
            val downloads = getDownloads()
            // The equality check keeps each equal video stored once.
            if (downloads.contains(video))
                return
            downloads.add(video)
            preferences.edit().putString(LIST_OF_DOWNLOADED_VIDEOS, Gson().toJson(downloads)).apply()
        }

        fun clearPreferences() {
            // Removes every key in this file, including the flags, bookmarks, history and
            // downloads.
            preferences.edit().clear().apply()
        }
    }
}
