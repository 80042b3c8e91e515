/*
 * Holds a video's playlist entry (index, id, title) and writes it to a Parcel; createFromParcel
 * reads the values back in the same order.
 */
package com.torrato.biblethinker.models

import android.os.Parcel
import android.os.Parcelable

data class VideoPlaylist(
    var index: Int?,
    var id: String?,
    var title: String?
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes index: index 3 writes 1, 3, while null writes only 0.
        parcel.writeInt(if (index != null) 1 else 0)
        index?.let { parcel.writeInt(it) }
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoPlaylist> {
        override fun createFromParcel(parcel: Parcel): VideoPlaylist {
            // Arguments are evaluated left to right, so the flag and index are read before the two
            // strings, mirroring the write order.
            return VideoPlaylist(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VideoPlaylist?> {
            return arrayOfNulls(size)
        }
    }
}
