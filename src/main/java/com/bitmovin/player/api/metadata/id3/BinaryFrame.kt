package com.bitmovin.player.api.metadata.id3

import kotlinx.serialization.Serializable

/**
 * A frame whose content is not parsed.
 */
@Serializable
data class BinaryFrame(override val id: String, val data: ByteArray) : Id3Frame
