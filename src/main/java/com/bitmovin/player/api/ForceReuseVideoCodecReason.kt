package com.bitmovin.player.api

import kotlinx.serialization.Serializable

/**
 * A reason for which the video decoder would be replaced between formats, and that is ignored.
 */
@Serializable
enum class ForceReuseVideoCodecReason {
    MaxInputSizeExceeded,
    MaxResolutionExceeded,
    ColorInfoMismatch,
}
