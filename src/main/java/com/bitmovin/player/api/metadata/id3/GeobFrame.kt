package com.bitmovin.player.api.metadata.id3

import kotlinx.serialization.Serializable

/**
 * A general encapsulated object.
 */
@Serializable
data class GeobFrame(override val id: String, val mimeType: String, val filename: String, val description: String, val data: ByteArray) : Id3Frame
