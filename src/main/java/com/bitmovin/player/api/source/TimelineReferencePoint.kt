package com.bitmovin.player.api.source

import android.os.Parcel
import android.os.Parcelable

/**
 * Where an offset is counted from: the start or the end of the source's timeline.
 */
enum class TimelineReferencePoint : Parcelable {
    Start,
    End;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimelineReferencePoint> {
            override fun createFromParcel(parcel: Parcel) = entries[parcel.readInt()]

            override fun newArray(size: Int): Array<TimelineReferencePoint?> = arrayOfNulls(size)
        }
    }
}
