package com.bitmovin.player.core.media

import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.player.core.mediasource.CombinedPeriodId

/**
 * Told of the engine's track selections for a period of the source, one per renderer (null for a
 * renderer without one).
 */
internal interface AudioTrackSelectionSource {
    fun onTrackSelectionsChanged(exoTrackSelections: Array<ExoTrackSelection?>, periodId: CombinedPeriodId)
}
