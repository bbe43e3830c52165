package com.bitmovin.player.api.drm

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

// What the DRM configs use when a value is not given.
internal val defaultPrepareMessageCallback: PrepareMessageCallback? = null
internal val defaultPrepareLicenseCallback: PrepareLicenseCallback? = null
internal val defaultHttpHeaders: Map<String, String>? = null

/**
 * The DRM system of a source, given by its scheme id, and where its licences come from.
 */
abstract class DrmConfig(
    val licenseUrl: String?,
    val uuid: UUID,
    var httpHeaders: MutableMap<String, String>? = null,
    shouldKeepSessionAliveWithoutMediaOnPause: Boolean = false,
) : Parcelable {
    /**
     * Whether DRM sessions stay open while playback is paused with no media buffered.
     */
    var shouldKeepDrmSessionsAlive: Boolean = shouldKeepSessionAliveWithoutMediaOnPause

    var isLicenseRenewable: Boolean = true

    /**
     * Whether the licence is requested as soon as the source becomes active, before playback
     * needs it.
     */
    var immediateLicenseRequest: Boolean = false

    /**
     * Reads the fields in the order that writeToParcel writes them.
     */
    protected constructor(parcel: Parcel) : this(
        parcel.readString(),
        UUID(parcel.readLong(), parcel.readLong()),
        readHeaders(parcel),
        parcel.readInt() != 0,
    ) {
        isLicenseRenewable = parcel.readInt() != 0
        immediateLicenseRequest = parcel.readInt() != 0
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(licenseUrl)
        dest.writeLong(uuid.mostSignificantBits)
        dest.writeLong(uuid.leastSignificantBits)
        val headers = httpHeaders
        dest.writeInt(headers?.size ?: -1)
        headers?.forEach { (name, value) ->
            dest.writeString(name)
            dest.writeString(value)
        }
        dest.writeInt(if (shouldKeepDrmSessionsAlive) 1 else 0)
        dest.writeInt(if (isLicenseRenewable) 1 else 0)
        dest.writeInt(if (immediateLicenseRequest) 1 else 0)
    }

    private companion object {
        // A size of -1 stands for no headers at all.
        fun readHeaders(parcel: Parcel): MutableMap<String, String>? {
            val size = parcel.readInt()
            if (size < 0) return null
            return (0 until size).associateTo(mutableMapOf()) { parcel.readString()!! to parcel.readString()!! }
        }
    }
}
