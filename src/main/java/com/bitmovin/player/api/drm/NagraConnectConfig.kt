/*
 * Configures Nagra Connect DRM on top of DrmConfig by adding an operator vault name and optional
 * callbacks for license request and response data. The public constructor passes the license URL,
 * the shared UUID, a mutable copy of the headers and the keep-alive flag to DrmConfig, then stores
 * its own three fields. writeToParcel appends the vault, the license callback and the message
 * callback after DrmConfig's data. The private Parcel constructor reads them back in exactly that
 * order, and CREATOR relies on it. The Builder collects the optional settings and takes the URL
 * and vault only in build.
 */
package com.bitmovin.player.api.drm

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.core.exoplayer.DrmUuids

import java.util.UUID

/**
 * Nagra Connect DRM configuration
 */
class NagraConnectConfig : DrmConfig {
    val operatorVault: String
    val prepareMessageCallback: PrepareMessageCallback?
    val prepareLicenseCallback: PrepareLicenseCallback?

    /**
     * @param licenseUrl Custom url to which license requests will be made
     * @param operatorVault Operator vault name
     * @param prepareMessageCallback The callback which prepares the license request data.
     * @param prepareLicenseCallback The callback which prepares the license response data.
     * @param httpHeaders Additional HTTP headers for license requests.
     * @param shouldKeepDrmSessionsAlive Set whether DRM sessions should be kept alive.
     */
    constructor(
        licenseUrl: String,
        operatorVault: String,
        prepareMessageCallback: PrepareMessageCallback? = defaultPrepareMessageCallback,
        prepareLicenseCallback: PrepareLicenseCallback? = defaultPrepareLicenseCallback,
        httpHeaders: Map<String, String>? = defaultHttpHeaders,
        shouldKeepDrmSessionsAlive: Boolean = false,
    ) : super(
        licenseUrl,
        UUID,
        httpHeaders?.toMutableMap(),
        shouldKeepSessionAliveWithoutMediaOnPause = shouldKeepDrmSessionsAlive,
    ) {
        this.operatorVault = operatorVault
        this.prepareMessageCallback = prepareMessageCallback
        this.prepareLicenseCallback = prepareLicenseCallback
    }

    /**
     * Includes fields inherited from DrmConfig and puts the vault in quotes; each callback appears
     * through its own toString.
     */
    override fun toString(): String = "NagraConnectConfig(" +
        "licenseUrl=$licenseUrl, " +
        "httpHeaders=$httpHeaders, " +
        "isLicenseRenewable=$isLicenseRenewable, " +
        "shouldKeepDrmSessionsAlive=$shouldKeepDrmSessionsAlive, " +
        "operatorVault='$operatorVault', " +
        "prepareMessageCallback=$prepareMessageCallback, " +
        "prepareLicenseCallback=$prepareLicenseCallback" +
        ")"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(operatorVault)
        // A callback that is not Parcelable is cast to null here, so it comes back as null after a
        // round trip through a Parcel.
        dest.writeParcelable(prepareLicenseCallback as? Parcelable, flags)
        dest.writeParcelable(prepareMessageCallback as? Parcelable, flags)
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // A null vault cannot fill the non-null property, so reading fails here instead of
        // building a config without one.
        operatorVault = parcel.readString()
            ?: throw IllegalStateException("Could not get operator vault from parcel.")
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
    }

    class Builder {

        /**
         * These defaults match the public constructor's, so an untouched Builder builds the same
         * config as calling the constructor with only the URL and vault.
         */
        private var prepareMessageCallback: PrepareMessageCallback? = defaultPrepareMessageCallback
        private var prepareLicenseCallback: PrepareLicenseCallback? = defaultPrepareLicenseCallback
        private var httpHeaders: Map<String, String>? = defaultHttpHeaders
        private var shouldKeepDrmSessionsAlive: Boolean = false

        fun build(licenseUrl: String, operatorVault: String) = NagraConnectConfig(
            licenseUrl = licenseUrl,
            operatorVault = operatorVault,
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
        val CREATOR = object : Parcelable.Creator<NagraConnectConfig> {
            // Delegates to the private constructor, which reads DrmConfig's data before the fields
            // of this class.
            override fun createFromParcel(parcel: Parcel) = NagraConnectConfig(parcel)

            override fun newArray(size: Int): Array<NagraConnectConfig?> = arrayOfNulls(size)
        }

        /**
         * Resolved once when the companion loads, then passed to DrmConfig by the public
         * constructor.
         */
        @JvmField
        val UUID: UUID = DrmUuids.nagraConnect()
    }
}
