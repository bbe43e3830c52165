package com.bitmovin.player.api.vr.orientation

import kotlinx.serialization.Serializable

/**
 * The direction the viewer looks in, in degrees.
 */
@Serializable
data class ViewingDirection(val pitch: Double, val roll: Double, val yaw: Double)
