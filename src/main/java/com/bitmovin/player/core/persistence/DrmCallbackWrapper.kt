package com.bitmovin.player.core.persistence

/**
 * Holds the DRM callbacks that are kept with an offline content.
 */
internal class DrmCallbackWrapper(val drmCallbacks: DrmCallbacks)
