package com.bitmovin.player.api.decoder

/**
 * A decoder of the device, by its name.
 */
data class MediaCodecInfo(
    val name: String,
    val isSoftware: Boolean,
)
