package com.torrato.biblethinker.adapters

import androidx.recyclerview.widget.DiffUtil
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.utilities.Preferences

class VideoDiffCallback : DiffUtil.ItemCallback<Video>(){

    override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean {
        // Compares the items, then against the stored watched position, so a row rebinds when its
        // data or its progress changes.
        return oldItem == newItem && oldItem.durationVideoWatched == Preferences.getLastWatchedPosition(newItem.id)
    }
}
