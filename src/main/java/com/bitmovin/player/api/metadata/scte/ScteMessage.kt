package com.bitmovin.player.api.metadata.scte

import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.Serializable

/**
 * A SCTE-35 attribute of a manifest: its key and value.
 */
@Serializable
data class ScteMessage(val key: String, val value: String?) : Metadata.Entry
