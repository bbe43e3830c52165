package com.bitmovin.player.core.mediasource

import com.bitmovin.media3.exoplayer.drm.DrmSessionManagerProvider

/**
 * A source's provider of DRM session managers, as the engine's media sources take it.
 */
internal interface DrmSessionManagerProvider2 : DrmSessionManagerProvider
