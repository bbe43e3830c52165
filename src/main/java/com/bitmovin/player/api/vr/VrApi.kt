package com.bitmovin.player.api.vr

/**
 * The player's VR controls.
 */
interface VrApi
