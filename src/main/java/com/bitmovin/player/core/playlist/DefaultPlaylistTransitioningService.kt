package com.bitmovin.player.core.playlist

/**
 * The playlist's transitioning part. What it would do is in no file; it holds nothing, so disposing it has nothing to release.
 */
internal class DefaultPlaylistTransitioningService : PlaylistTransitioningService {
    override fun dispose() = Unit
}
