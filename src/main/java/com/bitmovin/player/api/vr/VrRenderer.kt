package com.bitmovin.player.api.vr

/**
 * Renders the picture of a 360° source.
 */
interface VrRenderer
