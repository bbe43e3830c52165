package com.bitmovin.player.api.advertising.bitmovin

/**
 * Settings of the ads that the Bitmovin ad player plays.
 */
data class BitmovinConfig(val macro: BitmovinMacroConfig = BitmovinMacroConfig())
