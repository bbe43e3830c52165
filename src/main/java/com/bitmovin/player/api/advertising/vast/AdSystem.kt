package com.bitmovin.player.api.advertising.vast

import kotlinx.serialization.Serializable

/**
 * The ad server that returned an ad, with its version when known.
 */
@Serializable
data class AdSystem(val name: String, val version: String?)
