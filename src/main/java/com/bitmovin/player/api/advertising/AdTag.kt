package com.bitmovin.player.api.advertising

import kotlinx.serialization.Serializable

/**
 * The URL of an ad manifest and its format.
 */
@Serializable
data class AdTag(val url: String, val type: AdTagType)
