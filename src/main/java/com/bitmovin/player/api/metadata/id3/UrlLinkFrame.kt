package com.bitmovin.player.api.metadata.id3

/**
 * A URL link frame.
 */
data class UrlLinkFrame(override val id: String, val description: String?, val url: String) : Id3Frame
