package com.bitmovin.player.api.offline

import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import java.io.File

/**
 * A source played from the offline cache in its directory.
 */
class OfflineSourceConfig(
    url: String,
    type: SourceType,
    val cacheDirectory: File,
    val resourceIdentifierCallback: ResourceIdentifierCallback? = null,
) : SourceConfig(url, type)
