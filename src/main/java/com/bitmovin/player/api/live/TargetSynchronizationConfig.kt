package com.bitmovin.player.api.live

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * How a live stream is brought back to its target latency: at this playback rate, or by a seek
 * once it is more than seekThreshold seconds away.
 */
@Serializable
data class TargetSynchronizationConfig(
    val seekThreshold: Double = DEFAULT_SEEK_THRESHOLD,
    val playbackRate: Float,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(seekThreshold)
        dest.writeFloat(playbackRate)
    }

    companion object {
        const val DEFAULT_SEEK_THRESHOLD = 5.0

        @JvmField
        val CREATOR = object : Parcelable.Creator<TargetSynchronizationConfig> {
            override fun createFromParcel(parcel: Parcel) =
                TargetSynchronizationConfig(parcel.readDouble(), parcel.readFloat())

            override fun newArray(size: Int): Array<TargetSynchronizationConfig?> = arrayOfNulls(size)
        }
    }
}
