/*
 * Fetches a playlist's videos through HomeTabRepository and marks each one as a remote or
 * downloaded source before the history screen uses it. The shared isLoading flag is set before the
 * request and cleared when the mapped LiveData first emits. Failures map to null, so observers
 * must check for null.
 */
package com.torrato.biblethinker.ui.navmenu.history

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.torrato.biblethinker.audioPlayer.general.Origin
import com.torrato.biblethinker.base.BaseViewModel
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.retrofit.Get
import com.torrato.biblethinker.retrofit.Result
import com.torrato.biblethinker.ui.home.HomeTabRepository
import com.torrato.biblethinker.utilities.Helper

class HistoryViewModel(application: Application) : BaseViewModel(application) {

    private var repository = HomeTabRepository()

    fun getPlaylistVideos(playlistID: String): LiveData<Get<Video>> {
        isLoading.value = true
        val data = repository.getPlaylistVideos(playlistID)
        // Transformations.map runs only while the returned LiveData is observed, so isLoading is
        // cleared only once the fragment observes it.
        return Transformations.map(data) {
            isLoading.value = false
            when {
                isResultSuccess(it) -> {
                    val get = (it as Result.Success<*>).data as Get<Video>
                    val downloads = getDownloads()
                    // Each video defaults to Origin.URL; a download whose name equals the video id
                    // switches it to the local file in the downloads directory.
                    get.items?.forEach { video ->
                        video.origin = Origin.URL
                        for (download in downloads) {
                            if (video.id == download.name) {
                                video.audioPath = Helper.getDownloads(getApplication<Application>()) + video.id
                                video.origin = Origin.FILE_PATH
                            }
                        }
                    }
                    return@map get
                }
                else -> {
                    return@map null
                }
            }
        }

    }
}
