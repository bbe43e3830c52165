package com.bitmovin.player.api.metadata.id3

import kotlinx.serialization.Serializable

/**
 * An attached picture.
 */
@Serializable
data class ApicFrame(override val id: String, val mimeType: String, val description: String?, val pictureType: Int, val pictureData: ByteArray) : Id3Frame
