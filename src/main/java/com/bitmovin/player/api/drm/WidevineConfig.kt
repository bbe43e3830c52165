package com.bitmovin.player.api.drm

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.media3.common.C
import com.bitmovin.player.core.parcel.ParcelableSerializer
import java.util.UUID

/**
 * Widevine DRM configuration
 */
class WidevineConfig : DrmConfig {
    val prepareMessageCallback: PrepareMessageCallback?
    val prepareLicenseCallback: PrepareLicenseCallback?

    /**
     * @param licenseUrl Custom url to which license requests will be made
     * @param prepareMessageCallback The callback which prepares the license request data.
     * @param prepareLicenseCallback The callback which prepares the license response data.
     * @param httpHeaders Additional HTTP headers for license requests.
     */
    @JvmOverloads
    constructor(
        licenseUrl: String?,
        prepareMessageCallback: PrepareMessageCallback? = defaultPrepareMessageCallback,
        prepareLicenseCallback: PrepareLicenseCallback? = defaultPrepareLicenseCallback,
        httpHeaders: Map<String, String>? = defaultHttpHeaders,
    ) : super(licenseUrl, UUID, httpHeaders?.toMutableMap()) {
        this.prepareMessageCallback = prepareMessageCallback
        this.prepareLicenseCallback = prepareLicenseCallback
    }

    // The callbacks follow the base fields, message first; one that is not Parcelable comes back null.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        with(ParcelableSerializer) {
            prepareMessageCallback.write(dest, flags)
            prepareLicenseCallback.write(dest, flags)
        }
    }

    private constructor(parcel: Parcel) : super(parcel) {
        prepareMessageCallback = ParcelableSerializer.create(parcel)
        prepareLicenseCallback = ParcelableSerializer.create(parcel)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WidevineConfig> {
            override fun createFromParcel(parcel: Parcel) = WidevineConfig(parcel)

            override fun newArray(size: Int): Array<WidevineConfig?> = arrayOfNulls(size)
        }

        /**
         * Scheme ID passed to the base class for every instance.
         */
        @JvmField
        val UUID: UUID = C.WIDEVINE_UUID
    }
}
