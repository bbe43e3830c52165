package com.bitmovin.player.api.metadata.id3

import kotlinx.serialization.Serializable

/**
 * A chapter: its element id, start and end times and sub-frames.
 */
@Serializable
data class ChapterFrame(override val id: String, val chapterId: String, val startTimeMs: Int, val endTimeMs: Int, val subFrames: List<Id3Frame>) : Id3Frame
