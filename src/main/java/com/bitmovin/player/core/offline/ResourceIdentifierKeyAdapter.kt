package com.bitmovin.player.core.offline

import com.bitmovin.media3.datasource.DataSpec
import com.bitmovin.player.api.offline.ResourceIdentifierCallback

internal object ResourceIdentifierKeyAdapter {
    /**
     * The cache key of a load: the app's name for the resource that it loads.
     */
    fun adaptResourceIdentifierCallback(callback: ResourceIdentifierCallback): (DataSpec) -> String =
        { dataSpec -> callback.resourceIdentifier(dataSpec.uri) }
}
