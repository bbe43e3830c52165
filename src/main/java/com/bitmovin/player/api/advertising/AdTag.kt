package com.bitmovin.player.api.advertising

/**
 * The URL of an ad manifest and its format.
 */
data class AdTag(val url: String, val type: AdTagType)
