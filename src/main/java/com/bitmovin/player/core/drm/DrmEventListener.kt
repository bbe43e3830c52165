package com.bitmovin.player.core.drm

import com.bitmovin.media3.exoplayer.drm.DrmSessionEventListener
import com.bitmovin.player.core.event.SourceEventEmitter

/**
 * Hears the DRM sessions of a source's media, for the source's events.
 */
internal class DrmEventListener(eventEmitter: SourceEventEmitter) : DrmSessionEventListener
