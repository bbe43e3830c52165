package com.bitmovin.player.core.offline

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.media3.common.StreamKey

/**
 * Extends the Media3 StreamKey by adding an extra field.
 */
internal class OfflineStreamKey : StreamKey, Parcelable {

    /**
     * Parceled after the three StreamKey indices and ignored by equals.
     */
    val extra: Int

    constructor(periodIndex: Int, groupIndex: Int, streamIndex: Int, extra: Int) : super(
        periodIndex,
        groupIndex,
        streamIndex
    ) {
        this.extra = extra
    }

    /**
     * Reads the three indices in the order super.writeToParcel writes them, then extra. Changing
     * either side's order corrupts every field.
     */
    constructor(parcel: Parcel) : super(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
        extra = parcel.readInt()
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parent fields must be written first, so the parcel constructor can hand them to
        // super before reading extra.
        super.writeToParcel(dest, flags)
        dest.writeInt(extra)
    }

    // Equality only compares the stream indices, not the extra field.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Any StreamKey with matching indices counts as equal, including a plain StreamKey or a
        // key with a different extra.
        if (other !is StreamKey) {
            return false
        }

        return periodIndex == other.periodIndex &&
            groupIndex == other.groupIndex &&
            streamIndex == other.streamIndex
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfflineStreamKey> = object : Parcelable.Creator<OfflineStreamKey> {
            override fun createFromParcel(parcel: Parcel): OfflineStreamKey {
                return OfflineStreamKey(parcel)
            }

            override fun newArray(size: Int): Array<OfflineStreamKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
