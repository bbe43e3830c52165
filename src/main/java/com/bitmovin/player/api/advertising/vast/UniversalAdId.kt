package com.bitmovin.player.api.advertising.vast

import kotlinx.serialization.Serializable

/**
 * A creative's identifier in a registry that identifies it across ad serving systems.
 */
@Serializable
data class UniversalAdId(val idRegistry: String, val value: String)
