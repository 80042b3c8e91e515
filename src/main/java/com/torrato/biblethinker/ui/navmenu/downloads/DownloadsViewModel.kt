/*
 * Keeps no state of its own: data is computed afresh from preferences and the downloads folder on
 * every read.
 */
package com.torrato.biblethinker.ui.navmenu.downloads

import android.app.Application
import com.torrato.biblethinker.base.BaseViewModel
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.utilities.Preferences

class DownloadsViewModel(application: Application) : BaseViewModel(application) {


    // Saved downloads whose file is still present in the downloads folder
    val data: ArrayList<Video>
        get() {
            // Keeps Preferences order and matches each saved id against every file name. With
            // saved a and b and only file a present, the result is [a].
            val list = ArrayList<Video>()
            val downloads = getDownloads()
            for (video in Preferences.getDownloads()) {
                for (i in 0 until downloads.size) {
                    if (video.id == downloads[i].name) {
                        list.add(video)
                    }
                }
            }
            return list
        }
}
