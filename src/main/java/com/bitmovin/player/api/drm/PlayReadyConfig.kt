package com.bitmovin.player.api.drm

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.media3.common.C
import com.bitmovin.player.base.internal.util.EnvironmentUtil

import java.util.UUID

/**
 * Play Ready DRM configuration
 */
class PlayReadyConfig : DrmConfig {
    val prepareMessageCallback: PrepareMessageCallback?
    val prepareLicenseCallback: PrepareLicenseCallback?

    /**
     * @param licenseUrl Custom url to which license requests will be made
     * @param prepareMessageCallback The callback which prepares the license request data.
     * @param prepareLicenseCallback The callback which prepares the license response data.
     * @param httpHeaders Additional HTTP headers for license requests.
     * @param shouldKeepDrmSessionsAlive Set whether DRM sessions should be kept alive.
     */
    constructor(
        licenseUrl: String?,
        prepareMessageCallback: PrepareMessageCallback? = defaultPrepareMessageCallback,
        prepareLicenseCallback: PrepareLicenseCallback? = defaultPrepareLicenseCallback,
        httpHeaders: Map<String, String>? = defaultHttpHeaders,
        shouldKeepDrmSessionsAlive: Boolean = false,
    ) : super(
        licenseUrl = licenseUrl,
        UUID,
    ) {
        this.prepareMessageCallback = prepareMessageCallback
        this.prepareLicenseCallback = prepareLicenseCallback
        // Headers and the keep-alive flag are not passed to the base constructor but assigned
        // afterwards. Headers are stored as a mutable copy, and null stays null.
        this.httpHeaders = httpHeaders?.toMutableMap()
        this.shouldKeepDrmSessionsAlive = shouldKeepDrmSessionsAlive
    }

    /**
     * Writes the message callback before the license callback, the reverse of NagraConnectConfig;
     * the parcel constructor must read in this same order. A callback that is not Parcelable is
     * written as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(prepareMessageCallback as? Parcelable, flags)
        dest.writeParcelable(prepareLicenseCallback as? Parcelable, flags)
    }

    /**
     * Base fields come first, read by super(parcel), then the two callbacks in the order they were
     * written.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        // API 33 and later use the typed overload; older releases use the deprecated one. A value
        // that is not a PrepareMessageCallback becomes null.
        prepareMessageCallback = (
            if (EnvironmentUtil.buildSdkInt >= 33) {
                parcel.readParcelable(
                    PrepareMessageCallback::class.java.classLoader,
                    Parcelable::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                parcel.readParcelable<Parcelable>(PrepareMessageCallback::class.java.classLoader)
            }
            ) as? PrepareMessageCallback
        prepareLicenseCallback = (
            if (EnvironmentUtil.buildSdkInt >= 33) {
                parcel.readParcelable(
                    PrepareLicenseCallback::class.java.classLoader,
                    Parcelable::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                parcel.readParcelable<Parcelable>(PrepareLicenseCallback::class.java.classLoader)
            }
            ) as? PrepareLicenseCallback
    }

    class Builder {

        private var prepareMessageCallback: PrepareMessageCallback? = defaultPrepareMessageCallback
        private var prepareLicenseCallback: PrepareLicenseCallback? = defaultPrepareLicenseCallback
        private var httpHeaders: Map<String, String>? = defaultHttpHeaders
        private var shouldKeepDrmSessionsAlive: Boolean = false

        /**
         * The license URL may be null here, unlike NagraConnectConfig.
         */
        fun build(licenseUrl: String?) = PlayReadyConfig(
            licenseUrl = licenseUrl,
            prepareMessageCallback = prepareMessageCallback,
            prepareLicenseCallback = prepareLicenseCallback,
            httpHeaders = httpHeaders,
            shouldKeepDrmSessionsAlive = shouldKeepDrmSessionsAlive,
        )

        /**
         * Sets additional HTTP headers for license requests.
         */
        fun setHttpHeaders(httpHeaders: Map<String, String>?) = apply {
            this.httpHeaders = httpHeaders
        }

        /**
         * Sets a callback that prepares the license response data.
         */
        fun setPrepareLicenseCallback(prepareLicenseCallback: PrepareLicenseCallback?) = apply {
            this.prepareLicenseCallback = prepareLicenseCallback
        }

        /**
         * Sets a callback that prepares the license request data.
         */
        fun setPrepareMessageCallback(prepareMessageCallback: PrepareMessageCallback?) = apply {
            this.prepareMessageCallback = prepareMessageCallback
        }

        /**
         * Set whether DRM sessions should be kept alive.
         */
        fun setShouldKeepDrmSessionsAlive(shouldKeepDrmSessionsAlive: Boolean) = apply {
            this.shouldKeepDrmSessionsAlive = shouldKeepDrmSessionsAlive
        }
    }

    companion object {
        /**
         * Creates instances from a [Parcel].
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayReadyConfig> {
            override fun createFromParcel(parcel: Parcel) = PlayReadyConfig(parcel)

            override fun newArray(size: Int): Array<PlayReadyConfig?> = arrayOfNulls(size)
        }

        /**
         * Media3's PlayReady scheme ID, passed to the base class for every instance.
         */
        @JvmField
        val UUID: UUID = C.PLAYREADY_UUID
    }
}
