package com.bitmovin.player.api.metadata

import kotlinx.serialization.Serializable

/**
 * Timed metadata of a stream: its entries and the time they start at, in seconds.
 */
@Serializable
data class Metadata(val entries: List<Entry>, val startTime: Double) {
    interface Entry
}
