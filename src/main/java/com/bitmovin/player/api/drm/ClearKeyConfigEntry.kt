package com.bitmovin.player.api.drm

/**
 * A ClearKey key and its key id.
 */
data class ClearKeyConfigEntry(val key: String, val kid: String? = null)
