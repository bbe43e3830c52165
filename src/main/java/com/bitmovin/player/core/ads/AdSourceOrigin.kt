package com.bitmovin.player.core.ads

/**
 * Which ad player loads and plays an ad item: IMA, the Bitmovin ad player, or the HLS
 * interstitials.
 */
internal enum class AdSourceOrigin {
    Ima,
    Bitmovin,
    Interstitial,
}
