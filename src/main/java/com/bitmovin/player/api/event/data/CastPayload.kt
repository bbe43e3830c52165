package com.bitmovin.player.api.event.data

/**
 * The playback time and the receiver's name that come with a cast event.
 */
data class CastPayload(val currentTime: Double, val deviceName: String?)
