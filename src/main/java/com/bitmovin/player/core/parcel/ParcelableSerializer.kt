package com.bitmovin.player.core.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * Writes a value that may or may not be Parcelable, such as a user's callback: a value that is not
 * Parcelable is written as null and read back as null.
 */
object ParcelableSerializer {
    fun Any?.write(dest: Parcel, flags: Int) {
        dest.writeParcelable(this as? Parcelable, flags)
    }

    @JvmName("writeValue")
    fun write(value: Any?, dest: Parcel, flags: Int) = value.write(dest, flags)

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun <T> create(parcel: Parcel): T? =
        parcel.readParcelable<Parcelable>(ParcelableSerializer::class.java.classLoader) as? T
}
