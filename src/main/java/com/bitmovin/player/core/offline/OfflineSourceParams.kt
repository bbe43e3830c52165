package com.bitmovin.player.core.offline

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.core.parcel.ParcelableSerializer
import java.io.File

/**
 * Holds the relevant [OfflineSourceConfig] data in [Parcelable] form.
 */
internal class OfflineSourceParams(
    val drmId: ByteArray?,
    val cacheDirectory: File,
    val trackStateFile: File?,
    val restrictToOffline: Boolean,
    val resourceIdentifierCallback: ResourceIdentifierCallback?,
): Parcelable {

    /**
     * Factory that creates [OfflineSourceParams]s.
     */
    companion object {

        /**
         * Creates new [OfflineSourceParams] with parameters sourced from the given [config].
         */
        fun create(config: OfflineSourceConfig) = OfflineSourceParams(
            config.drmId,
            config.cacheDirectory,
            config.trackStateFile,
            config.isRestrictToOffline,
            config.resourceIdentifierCallback,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<OfflineSourceParams> = Creator()
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents() = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel fields carry no tags, so this write order must match createFromParcel exactly.
        dest.writeByteArray(drmId)
        dest.writeSerializable(cacheDirectory)
        dest.writeSerializable(trackStateFile)
        // Written as 1 or 0. The reader treats any non-zero value as true.
        dest.writeInt(if (restrictToOffline) 1 else 0)
        ParcelableSerializer.write(resourceIdentifierCallback, dest, flags)
    }

    /**
     * The cacheDirectory read is cast to a non-null File, which holds only because writeToParcel
     * never writes null there. trackStateFile and drmId may come back null.
     */
    class Creator : Parcelable.Creator<OfflineSourceParams> {

        /**
         * Create a new instance of the Parcelable class,
         * instantiating it from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param parcel The Parcel to read the object's data from.
         */
        override fun createFromParcel(parcel: Parcel) = OfflineSourceParams(
            parcel.createByteArray(),
            parcel.readSerializable() as File,
            parcel.readSerializable() as File?,
            parcel.readInt() != 0,
            ParcelableSerializer.create(parcel)
        )

        /**
         * Returns an all-null array of the given size, as the Parcelable contract expects.
         */
        override fun newArray(size: Int): Array<OfflineSourceParams?> {
            return arrayOfNulls(size)
        }
    }
}
