package com.torrato.biblethinker.adapters

import androidx.recyclerview.widget.DiffUtil

import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.utilities.Preferences

class AudioDiffCallback : DiffUtil.ItemCallback<Video>() {
    override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean {
        // Compares the items, then the old item's listened position with the one saved now, so rows
        // whose data, download or saved progress changed after submission are rebound.
        return oldItem == newItem && oldItem.durationAudioListened == Preferences.getLastListenedPosition(newItem.id)
    }
}
