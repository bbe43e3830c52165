package com.bitmovin.player.api.advertising

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings

/**
 * Called with the IMA SDK's settings before the SDK is initialized, so that the app can change
 * them.
 */
fun interface BeforeInitializationCallback {
    fun beforeInitialization(settings: ImaSdkSettings)
}
