package com.bitmovin.player.api.casting

/**
 * Whether the player may play on a cast receiver.
 */
data class RemoteControlConfig(val isCastEnabled: Boolean = true)
