package com.bitmovin.player.core.exoplayer

import java.util.UUID

/**
 * The scheme ids of the DRM systems that the engine does not name itself.
 */
object DrmUuids {
    // Nagra's system id in the DASH-IF registry of content protection ids.
    private val NAGRA_CONNECT: UUID = UUID.fromString("adb41c24-2dbf-4a6d-958b-4457c0d27b95")

    @JvmStatic
    fun nagraConnect(): UUID = NAGRA_CONNECT
}
