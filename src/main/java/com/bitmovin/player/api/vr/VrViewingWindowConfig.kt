package com.bitmovin.player.api.vr

import kotlinx.serialization.Serializable

/**
 * How far the viewer may look up and down (pitch) and around (yaw), in degrees.
 */
@Serializable
data class VrViewingWindowConfig(
    val minPitch: Double = -90.0,
    val maxPitch: Double = 90.0,
    val minYaw: Double = 0.0,
    val maxYaw: Double = 360.0,
)
