/*
 * Holds one video's metadata and its watch and listen progress, and flattens it into an Android
 * Parcel so it can pass between components. writeToParcel writes the fields in a fixed order, and
 * createFromParcel reads them back in exactly that order and with the same types. Nested playlists
 * are written as a count followed by each VideoPlaylist's own data. Each nullable trailing field
 * is preceded by a 1/0 presence flag.
 */
package com.torrato.biblethinker.models

import android.os.Parcel
import android.os.Parcelable
import com.torrato.biblethinker.audioPlayer.general.Origin

data class Video(
    val id: String,
    val title: String,
    var audioUrl: String,
    var audioPath: String?,
    val publishedAt: String,
    val thumbnailUrl: String,
    val duration: String,
    val viewCount: Int,
    var tags: List<String>,
    var description: String,
    val playlists: List<VideoPlaylist>,

    var durationVideoWatched: Int?,
    var durationAudioListened: Int?,

    var position: Int? = -1,
    var origin: Origin? = Origin.URL

):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(audioUrl)
        parcel.writeString(audioPath)
        parcel.writeString(publishedAt)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(duration)
        parcel.writeInt(viewCount)
        parcel.writeStringList(tags)
        parcel.writeString(description)
        // The count goes first so the reader knows how many VideoPlaylist records to read back in
        // the repeat loop.
        parcel.writeInt(playlists.size)
        playlists.forEach { it.writeToParcel(parcel, 0) }
        // Writes 1 and then the value, or 0 alone when null. For example, 30 writes 1, 30 and null
        // writes only 0.
        durationVideoWatched?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        durationAudioListened?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        position?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // Origin is stored by its enum name, so reading it back with Origin.valueOf throws unless
        // the name matches a current constant.
        origin?.let { parcel.writeInt(1); parcel.writeString(it.name) } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            // Arguments are evaluated in order, matching the write sequence; each !! throws if a
            // string written as null is read into a non-null field.
            return Video(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                ArrayList<VideoPlaylist>().apply {
                    // Each record is read by VideoPlaylist's creator, which consumes exactly the
                    // fields its writeToParcel wrote, keeping the stream aligned for the flags
                    // that follow.
                    repeat(parcel.readInt()) {
                        add(VideoPlaylist.CREATOR.createFromParcel(parcel))
                    }
                },

                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) Origin.valueOf(parcel.readString()!!) else null

            )
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }

}
