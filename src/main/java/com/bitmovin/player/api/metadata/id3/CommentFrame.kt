package com.bitmovin.player.api.metadata.id3

import kotlinx.serialization.Serializable

/**
 * A comment in a language.
 */
@Serializable
data class CommentFrame(override val id: String, val language: String, val description: String, val text: String) : Id3Frame
