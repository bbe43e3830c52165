package com.bitmovin.player.api.casting

import kotlinx.serialization.Serializable

/**
 * Whether the player may play on a cast receiver.
 */
@Serializable
data class RemoteControlConfig(val isCastEnabled: Boolean = true)
