package com.bitmovin.player.core.videoquality

import com.bitmovin.player.api.media.video.quality.VideoQuality

internal object QualityConstants {
    /**
     * The quality that a source's state holds before any video quality is known.
     */
    val DEFAULT = VideoQuality("default", null, -1, null, -1f, -1, -1)

    /**
     * The quality that leaves the choice to the adaptation logic.
     */
    val AUTO = VideoQuality("auto", "auto", -1, null, -1f, -1, -1)
}
