package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdConfig

/**
 * Told of an ad item that failed, with the error's code and message and the ad config it failed
 * for.
 */
internal fun interface AdBreakListener {
    fun emitAdError(adPlaybackState: AdPlaybackState?, code: Int, message: String?, adConfig: AdConfig?)
}
