/*
 * Items match by id; contents count as unchanged when the old item's listened position equals the
 * one now saved for that id, no other field being compared.
 */
package com.torrato.biblethinker.adapters

import androidx.recyclerview.widget.DiffUtil

import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.utilities.Preferences

class DownloadDiffCallback : DiffUtil.ItemCallback<Video>() {
    override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean {
        return oldItem.durationAudioListened == Preferences.getLastListenedPosition(newItem.id)
    }
}
