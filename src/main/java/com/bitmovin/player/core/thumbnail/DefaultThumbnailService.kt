package com.bitmovin.player.core.thumbnail

/**
 * The source's thumbnail service. It holds no resources, so disposing it releases nothing.
 */
internal class DefaultThumbnailService : ThumbnailService {
    override fun dispose() {}
}
