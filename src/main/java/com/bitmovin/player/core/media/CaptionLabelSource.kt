package com.bitmovin.player.core.media

import com.bitmovin.media3.common.Format

/**
 * Gives the label that a subtitle or caption format is shown with.
 */
internal interface CaptionLabelSource {
    fun labelOf(format: Format): String
}
