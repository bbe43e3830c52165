package com.bitmovin.player.api.live

import kotlinx.serialization.Serializable

/**
 * A server that the live clock is synchronized with, and how.
 */
@Serializable
data class SynchronizationConfigEntry(val source: String, val serverUrl: String)
