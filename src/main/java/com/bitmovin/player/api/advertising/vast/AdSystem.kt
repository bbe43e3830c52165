package com.bitmovin.player.api.advertising.vast

/**
 * The ad server that returned an ad, with its version when known.
 */
data class AdSystem(val name: String, val version: String?)
