package com.bitmovin.player.api.advertising.vast

/**
 * A creative's identifier in a registry that identifies it across ad serving systems.
 */
data class UniversalAdId(val idRegistry: String, val value: String)
