package com.bitmovin.player.core.mediasource

import com.bitmovin.media3.common.MediaItem
import com.bitmovin.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.player.core.drm.DrmSessionManagerProvider

/**
 * Gives the source's media items the player's DRM session manager, or none when no DRM is set up.
 */
internal class SourceDrmSessionManagerProvider(
    private val provider: DrmSessionManagerProvider,
) : DrmSessionManagerProvider2 {
    override fun get(mediaItem: MediaItem): DrmSessionManager =
        provider.getDrmSessionManager() ?: DrmSessionManager.DRM_UNSUPPORTED
}
