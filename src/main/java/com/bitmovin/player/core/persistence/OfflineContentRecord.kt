package com.bitmovin.player.core.persistence

import com.bitmovin.player.api.source.SourceConfig
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * What is stored of an offline content: its id, root folder and source config, and its callbacks as
 * OfflineDrmMapper writes them. The version is that of this layout.
 */
@Serializable
internal data class OfflineContentRecord(
    val version: Int = 1,
    val contentId: String,
    val rootFolder: String,
    @Contextual val sourceConfig: SourceConfig,
    val callbacks: ByteArray,
)
