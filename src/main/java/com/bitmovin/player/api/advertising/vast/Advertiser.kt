package com.bitmovin.player.api.advertising.vast

/**
 * The advertiser of an ad: its name and its identifier, each null when not known.
 */
data class Advertiser(val name: String?, val id: String?)
