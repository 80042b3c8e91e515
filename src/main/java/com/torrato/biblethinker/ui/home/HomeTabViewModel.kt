/*
 * Holds one tab's search query, filter and order as strings sent with every repository request. It
 * converts filter and order to and from the radio-button positions 0–2. Each fetch sets isLoading,
 * asks the repository, and maps the result to a LiveData that yields the data on success or null
 * otherwise. The mapping switches isLoading off when it runs. Audio results for LISTEN and for
 * playlists are checked against downloads so saved items play from the local file.
 */
package com.torrato.biblethinker.ui.home

import android.app.Application

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.torrato.biblethinker.audioPlayer.general.Origin
import com.torrato.biblethinker.base.BaseViewModel
import com.torrato.biblethinker.models.Playlist
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.retrofit.Get
import com.torrato.biblethinker.retrofit.Result
import com.torrato.biblethinker.utilities.Constants
import com.torrato.biblethinker.utilities.Helper

class HomeTabViewModel(application: Application) : BaseViewModel(application) {
    /**
     * These defaults are the position-0 choices, the same ones setSearchParams("", 0, 0) restores.
     */
    private var query = ""
    private var filter = "AllWords"
    private var order = "Latest"
    private val repository = HomeTabRepository()

    fun setQuery(query: String) {
        this.query = query
    }


    fun setOrder(ordering: Int) {
        // Positions outside 0–2 keep the current order. setFilter below does the same for filters.
        order = when (ordering) {
            0 -> "Latest"
            1 -> "Oldest"
            2 -> "MostViewed"
            else -> order
        }
    }

    fun setFilter(filterBy: Int) {
        filter = when (filterBy) {
            0 -> "AllWords"
            1 -> "AnyWord"
            2 -> "ExactPhrase"
            else -> filter
        }
    }

    fun getOrderPosition(): Int {
        // Any order other than Latest or Oldest maps to position 2.
        return when (order) {
            "Latest" -> 0
            "Oldest" -> 1
            else -> 2
        }
    }

    fun getFilterPosition(): Int {
        return when (filter) {
            "AllWords" -> 0
            "AnyWord" -> 1
            else -> 2
        }
    }

    fun setSearchParams(query: String, filterBy: Int, ordering: Int) {
        setQuery(query)
        setFilter(filterBy)
        setOrder(ordering)
    }

    fun getVideos(tab: HomeTabFragment.TAB, skipResults: Int, showProgress: Boolean): LiveData<Get<Video>?> {
        isLoading.value = showProgress
        val resultLiveData = repository.getVideos(Constants.PAGE_COUNT, skipResults, query, filter, order)
        // The map function runs only while the result is observed, on the main thread when the
        // source emits, which is where isLoading is switched off.
        return Transformations.map(resultLiveData, Function { result ->
            isLoading.value = false
            // WATCH results pass through unchanged. For other tabs, each audio item is checked
            // against the downloads.
            if (tab == HomeTabFragment.TAB.WATCH) {
                if (isResultSuccess(result))
                    return@Function (result as Result.Success).data
            } else {
                if (isResultSuccess(result)) {
                    val res = (result as Result.Success).data
                    res.items?.let {
                        val downloads = getDownloads()
                        for (video in it) {
                            // Every item starts as a URL source. If a download's name equals the
                            // video ID, the path becomes the downloads location plus the ID and
                            // the origin becomes FILE_PATH. Each video is compared with every
                            // download.
                            video.origin = Origin.URL
                            val count = downloads.size
                            for (i in 0 until count) {
                                // Play already downloaded videos from the local file
                                if (video.id == downloads[i].name) {
                                    video.audioPath = Helper.getDownloads(getApplication()) + video.id
                                    video.origin = Origin.FILE_PATH
                                }
                            }
                        }
                    }
                    return@Function res
                }
            }
            return@Function null
        })
    }

    /**
     * Same download marking as getVideos, for one playlist's videos with no paging.
     */
    fun getPlaylistVideos(playlistID: String): LiveData<Get<Video>?> {
        isLoading.value = true
        val resultLiveData = repository.getPlaylistVideos(playlistID)
        return Transformations.map(resultLiveData, Function { result ->
            isLoading.value = false
            if (isResultSuccess(result)) {
                val res = (result as Result.Success).data
                res.items?.let {
                    val downloads = getDownloads()
                    for (video in it) {
                        video.origin = Origin.URL
                        val count = downloads.size
                        for (i in 0 until count) {
                            if (video.id == downloads[i].name) {
                                video.audioPath = Helper.getDownloads(getApplication()) + video.id
                                video.origin = Origin.FILE_PATH
                            }
                        }
                    }
                }
                return@Function res
            }
            return@Function null
        })
    }


    /**
     * Uses the same paging, query, filter and order as getVideos.
     */
    fun getPlaylists(skipResults: Int, showProgress: Boolean): LiveData<Get<Playlist>?> {
        isLoading.value = showProgress
        val resultLiveData = repository.getPlaylists(Constants.PAGE_COUNT, skipResults, query, filter, order)
        return Transformations.map(resultLiveData, Function { result ->
            isLoading.value = false
            if (isResultSuccess(result)) {
                val res = (result as Result.Success).data
                res.items?.let {
                    for (playlist in it) {
                        // Gives each playlist an empty video list, to be filled when its group is
                        // loaded.
                        playlist.videos = ArrayList()
                    }
                }
                return@Function res
            }
            return@Function null
        })
    }
}
