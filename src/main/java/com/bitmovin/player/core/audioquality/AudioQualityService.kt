package com.bitmovin.player.core.audioquality

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.base.internal.Disposable

internal interface AudioQualityService : Disposable {
    companion object {
        /**
         * The quality that a source's state holds before any audio quality is known.
         */
        val DEFAULT = AudioQuality("default", null, -1, null)
    }
}
