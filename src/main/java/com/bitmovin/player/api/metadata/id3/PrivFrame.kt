package com.bitmovin.player.api.metadata.id3

import kotlinx.serialization.Serializable

/**
 * Private data of an owner.
 */
@Serializable
data class PrivFrame(override val id: String, val owner: String, val privateData: ByteArray) : Id3Frame
