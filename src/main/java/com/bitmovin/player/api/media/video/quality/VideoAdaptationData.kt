package com.bitmovin.player.api.media.video.quality

import com.bitmovin.player.api.media.AdaptationData

/**
 * Data class for video adaptation configuration.
 *
 * @property suggested suggested quality for adaptation.
 */
data class VideoAdaptationData(override val suggested: String) : AdaptationData
