package com.bitmovin.player.core.metadata

/**
 * The playlist's metadata part. What it would do is in no file; it holds nothing, so disposing it has nothing to release.
 */
internal class DefaultMetadataService : MetadataService {
    override fun dispose() = Unit
}
