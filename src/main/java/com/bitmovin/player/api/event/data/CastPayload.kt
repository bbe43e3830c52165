package com.bitmovin.player.api.event.data

import kotlinx.serialization.Serializable

/**
 * The playback time and the receiver's name that come with a cast event.
 */
@Serializable
data class CastPayload(val currentTime: Double, val deviceName: String?)
