package com.bitmovin.player.api.advertising

import kotlinx.serialization.Serializable

/**
 * A source of ads: a VAST/VMAP tag for the IMA or Bitmovin ad player, or a progressive media URL.
 *
 * @property vastLoadTimeout Seconds to wait for the ad manifest to load.
 * @property videoLoadTimeout Seconds to wait for the ad's media to load.
 */
@Serializable
data class AdSource @JvmOverloads constructor(
    val type: AdSourceType,
    val tag: String,
    val vastLoadTimeout: Double = 8.0,
    val videoLoadTimeout: Double = 8.0,
)
