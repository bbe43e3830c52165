package com.bitmovin.player.core.drm

import com.bitmovin.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.player.api.drm.DrmConfig

/**
 * Keeps track of all drm session managers created, each [TrackingDrmSessionManager] created for a different [DrmConfig].
 * When the registry releases the sessions, then all the [TrackingDrmSessionManager] registered are released at once.
 */
internal class DrmSessionManagerRegistry {
    /**
     * Keyed by createDrmConfigKey, so configs producing equal keys share one manager.
     */
    private val drmSessionManagers = mutableMapOf<Any, TrackingDrmSessionManager>()

    fun getDrmSessionManager(drmConfig: DrmConfig): DrmSessionManager? {
        return drmSessionManagers[createDrmConfigKey(drmConfig)]
    }

    fun registerDrmSessionManager(drmConfig: DrmConfig, drmSessionManager: TrackingDrmSessionManager) {
        // Registering a second manager for the same key throws IllegalStateException.
        check(drmSessionManagers[createDrmConfigKey(drmConfig)] == null) {
            "drm session manager already present for this config."
        }
        drmSessionManagers[createDrmConfigKey(drmConfig)] = drmSessionManager
    }

    fun releaseAll() {
        drmSessionManagers.values.forEach { it.releaseSessions() }
        // After this, lookups return null until a manager is registered again.
        drmSessionManagers.clear()
    }
}
