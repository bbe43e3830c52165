/*
 * Describes where an ad comes from, with one subtype per kind of source; each subtype exposes a
 * tag that comes either from its URL or from the value passed in directly.
 */
package com.bitmovin.player.core.ads3

import com.bitmovin.player.core.ads.AdResponse
import com.bitmovin.player.core.hlsinterstitial.AssetSource

internal sealed class AdSourceConfig(open val tag: String) {
    /**
     * The tag is the asset source's url, while id, durations and attributes describe the
     * interstitial itself.
     */
    data class InterstitialSource(
        val id: String,
        val duration: Double?,
        val plannedDuration: Double?,
        val interstitialType: AssetSource,
        val customAttributes: Map<String, String>,
    ) : AdSourceConfig(tag = interstitialType.url)

    data class ProgressiveSource(
        val url: String,
    ) : AdSourceConfig(tag = url)

    /**
     * Both timeouts default to 8.0, and the Double type carries no unit; loadWithBitmovin is false
     * unless set.
     */
    data class ImaAdSource(
        override val tag: String,
        val vastLoadTimeout: Double = 8.0,
        val videoLoadTimeout: Double = 8.0,
        val bitmovinAdvertisingContext: AdResponse? = null,
        val loadWithBitmovin: Boolean = false,
    ) : AdSourceConfig(tag = tag)

    /**
     * Carries the same fields as ImaAdSource except loadWithBitmovin.
     */
    data class BitmovinAdSource(
        override val tag: String,
        val vastLoadTimeout: Double = 8.0,
        val videoLoadTimeout: Double = 8.0,
        val bitmovinAdvertisingContext: AdResponse? = null,
    ) : AdSourceConfig(tag = tag)
}
