package com.bitmovin.player.core.persistence

import com.bitmovin.player.api.offline.ResourceIdentifierCallback

/**
 * The app's callbacks that an offline content's resources are loaded with.
 */
internal class OfflineResourceCallbacks(
    val resourceIdentifierCallback: ResourceIdentifierCallback?,
    val drmCallbackWrapper: DrmCallbackWrapper,
)
