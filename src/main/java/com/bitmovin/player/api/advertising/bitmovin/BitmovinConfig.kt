package com.bitmovin.player.api.advertising.bitmovin

import kotlinx.serialization.Serializable

/**
 * Settings of the ads that the Bitmovin ad player plays.
 */
@Serializable
data class BitmovinConfig(val macro: BitmovinMacroConfig = BitmovinMacroConfig())
