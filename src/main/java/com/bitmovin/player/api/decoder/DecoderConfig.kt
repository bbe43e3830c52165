/*
 * Holds decoder selection settings and moves them through Android Parcels: writeToParcel writes
 * the provider through ParcelableSerializer and then the two flags as ints, and CREATOR reads them
 * back in that same order, so both sides must change together. The Builder starts from DEFAULT and
 * covers only the provider and the playback delay, so enableGaplessPlayback stays false in
 * anything it builds.
 */
package com.bitmovin.player.api.decoder

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

import com.bitmovin.player.core.parcel.ParcelableSerializer

/**
 * Configuration of the decoder selection.
 */
@Serializable
data class DecoderConfig(
    val decoderPriorityProvider: DecoderPriorityProvider? = null,
    val delayDecodingUntilPlayback: Boolean = false,
    val enableGaplessPlayback: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(ParcelableSerializer) {
            decoderPriorityProvider.write(dest, flags)
        }
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (delayDecodingUntilPlayback) 1 else 0)
        dest.writeInt(if (enableGaplessPlayback) 1 else 0)
    }

    class Builder {
        private var decoderPriorityProvider = DEFAULT.decoderPriorityProvider
        private var delayDecodingUntilPlayback = DEFAULT.delayDecodingUntilPlayback

        fun build() = DecoderConfig(
            decoderPriorityProvider = decoderPriorityProvider,
            delayDecodingUntilPlayback = delayDecodingUntilPlayback,
        )

        fun setDecoderPriorityProvider(decoderPriorityProvider: DecoderPriorityProvider) = apply {
            this.decoderPriorityProvider = decoderPriorityProvider
        }

        fun setDelayDecodingUntilPlayback(delayDecodingUntilPlayback: Boolean) = apply {
            this.delayDecodingUntilPlayback = delayDecodingUntilPlayback
        }
    }

    companion object {
        /**
         * Every field is at its constructor default here: no provider and both flags false.
         */
        val DEFAULT = DecoderConfig()

        @JvmField
        val CREATOR = object : Parcelable.Creator<DecoderConfig> {
            override fun createFromParcel(parcel: Parcel) = DecoderConfig(
                decoderPriorityProvider = ParcelableSerializer.create(parcel),
                delayDecodingUntilPlayback = parcel.readInt() != 0,
                enableGaplessPlayback = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<DecoderConfig?> = arrayOfNulls(size)
        }
    }
}
