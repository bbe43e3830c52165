package com.bitmovin.player.api.metadata.id3

import kotlinx.serialization.Serializable

/**
 * A table of contents: its element id, whether it is the root and ordered, its children and sub-frames.
 */
@Serializable
data class ChapterTocFrame(override val id: String, val elementId: String, val isRoot: Boolean, val isOrdered: Boolean, val children: List<String>, val subFrames: List<Id3Frame>) : Id3Frame
