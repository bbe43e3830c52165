package com.bitmovin.player.core.source

import kotlinx.serialization.Serializable

/**
 * The state of each download of an offline content (the engine's Download.STATE_*), by download id.
 */
@Serializable
internal data class DownloadManagerState(val downloadStates: Map<String, Int> = emptyMap())
