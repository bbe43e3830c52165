package com.bitmovin.player.api.metadata.emsg

import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.Serializable

/**
 * A DASH event message (emsg box).
 */
@Serializable
data class EventMessage(
    val schemeIdUri: String,
    val value: String?,
    val durationMs: Long,
    val id: Long,
    val messageData: ByteArray,
) : Metadata.Entry
