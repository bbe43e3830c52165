package com.bitmovin.player.core.ads3

import com.bitmovin.player.api.advertising.AdSourceType

/**
 * Maps an AdSourceConfig to its AdSourceType.
 */
internal fun AdSourceConfig.toAdSourceType(): AdSourceType = when (this) {
    is AdSourceConfig.BitmovinAdSource -> AdSourceType.Bitmovin
    is AdSourceConfig.ImaAdSource -> AdSourceType.Ima
    is AdSourceConfig.ProgressiveSource -> AdSourceType.Progressive
    is AdSourceConfig.InterstitialSource -> AdSourceType.Bitmovin
}
