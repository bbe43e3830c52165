package com.bitmovin.player.api.advertising.vast

import kotlinx.serialization.Serializable

/**
 * The advertiser of an ad: its name and its identifier, each null when not known.
 */
@Serializable
data class Advertiser(val name: String?, val id: String?)
