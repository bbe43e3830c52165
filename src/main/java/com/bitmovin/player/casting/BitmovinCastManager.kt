package com.bitmovin.player.casting

/**
 * The app's set-up of casting with the player, which it makes once before creating players that
 * cast. Nothing in this app sets casting up, so it is never initialized.
 */
object BitmovinCastManager {
    @JvmStatic
    fun isInitialized(): Boolean = false
}
