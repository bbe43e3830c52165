package com.bitmovin.player.casting

/**
 * The app's set-up of casting with the player, which it makes once before creating players that
 * cast.
 */
object BitmovinCastManager {
    private var initialized = false

    @JvmStatic
    fun initialize() {
        initialized = true
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized
}
