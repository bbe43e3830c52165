package com.bitmovin.player.core.drm

/**
 * The source's DRM service. The DRM sessions belong to the player's session manager provider, so the source has nothing of its own to release.
 */
internal class SourceDrmService : Disposable2 {
    override fun dispose() {
    }
}
