package com.bitmovin.player.api.playlist

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.player.api.source.TimelineReferencePoint

/**
 * Represents the target for a seek operation.
 *
 * @property offset The offset to seek to.
 * @property startOffsetTimelineReference Reference point to define the start of a offset.
 */
data class SeekTarget(
    var offset: Double,
    var startOffsetTimelineReference: TimelineReferencePoint? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SeekTarget> = Creator()
    }
    class Creator : Parcelable.Creator<SeekTarget> {
        /**
         * Reads must mirror writeToParcel's order: the offset double, then a presence int where 0
         * means no reference.
         */
        override fun createFromParcel(parcel: Parcel) = SeekTarget(
            parcel.readDouble(),
            if (parcel.readInt() == 0) null else TimelineReferencePoint.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<SeekTarget?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(offset)
        // The int flag marks a null reference; 1 is followed by the reference's own fields.
        when (val startOffsetTimelineReference = startOffsetTimelineReference) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                startOffsetTimelineReference.writeToParcel(dest, flags)
            }
        }
    }
}
