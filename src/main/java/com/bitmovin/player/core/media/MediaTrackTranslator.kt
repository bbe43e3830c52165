package com.bitmovin.player.core.media

import com.bitmovin.media3.common.Tracks
import com.bitmovin.player.core.mediasource.CombinedPeriodId

/**
 * Turns the engine's tracks of a period into the source's own tracks of that period.
 */
internal interface MediaTrackTranslator {
    fun translate(period: CombinedPeriodId, tracks: Tracks)
}
