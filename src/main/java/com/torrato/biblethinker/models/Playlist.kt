package com.torrato.biblethinker.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A series as the playlists endpoint sends it. videos arrives empty and is filled once the series'
 * own videos are loaded.
 */
data class Playlist(
    val id: String,
    val title: String?,
    val thumbnailUrl: String?,
    val videosCount: Int,
    val oldestVideoPublishedAt: String?,
    val latestVideoPublishedAt: String?,
    var videos: List<Video>
) : Parcelable {
    /**
     * Written in constructor order, which createFromParcel reads back in the same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(thumbnailUrl)
        parcel.writeInt(videosCount)
        parcel.writeString(oldestVideoPublishedAt)
        parcel.writeString(latestVideoPublishedAt)
        // The count goes first so the reader knows how many Video records follow inline.
        parcel.writeInt(videos.size)
        videos.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Playlist> {
        override fun createFromParcel(parcel: Parcel): Playlist {
            return Playlist(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                ArrayList<Video>().apply {
                    repeat(parcel.readInt()) {
                        add(Video.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Playlist?> {
            return arrayOfNulls(size)
        }
    }
}
