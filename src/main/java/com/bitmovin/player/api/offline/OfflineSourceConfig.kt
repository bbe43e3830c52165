package com.bitmovin.player.api.offline

import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import java.io.File

/**
 * A source played from downloaded content: where its media is cached, the id of its offline
 * licence, the file that keeps which tracks were downloaded, and whether it may load from the
 * network at all.
 */
class OfflineSourceConfig(
    url: String,
    type: SourceType,
    val cacheDirectory: File,
    val drmId: ByteArray? = null,
    val trackStateFile: File? = null,
    val isRestrictToOffline: Boolean = true,
    val resourceIdentifierCallback: ResourceIdentifierCallback? = null,
) : SourceConfig(url, type)
