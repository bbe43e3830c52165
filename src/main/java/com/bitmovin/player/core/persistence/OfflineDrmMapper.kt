package com.bitmovin.player.core.persistence

import android.os.Parcel
import com.bitmovin.player.core.parcel.ParcelableSerializer

/**
 * Writes an offline content's callbacks to bytes and reads them back, as the content's parcel does:
 * a callback that is not Parcelable is written as null and read back as null.
 */
internal object OfflineDrmMapper {
    fun map(callbacks: OfflineResourceCallbacks): ByteArray {
        val parcel = Parcel.obtain()
        try {
            val drmCallbacks = callbacks.drmCallbackWrapper.drmCallbacks
            ParcelableSerializer.write(callbacks.resourceIdentifierCallback, parcel, 0)
            ParcelableSerializer.write(drmCallbacks.prepareMessageCallback, parcel, 0)
            ParcelableSerializer.write(drmCallbacks.prepareLicenseCallback, parcel, 0)
            return parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }

    fun unmap(bytes: ByteArray): OfflineResourceCallbacks {
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            return OfflineResourceCallbacks(
                ParcelableSerializer.create(parcel),
                DrmCallbackWrapper(DrmCallbacks(ParcelableSerializer.create(parcel), ParcelableSerializer.create(parcel))),
            )
        } finally {
            parcel.recycle()
        }
    }
}
