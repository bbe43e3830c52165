/*
 * Finds which known period a player media period id belongs to by matching its period uid against
 * the period ids that key the source's available audio and subtitle track maps.
 */
package com.bitmovin.player.core.media

import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.bitmovin.player.core.mediasource.MediaIds
import com.bitmovin.player.core.mediasource.PeriodUidMatcher
import com.bitmovin.player.core.sourcestate.SourceState

internal object PeriodFinder {
    fun findPeriod(
        sourceState: SourceState,
        id: MediaSource.MediaPeriodId
    ): CombinedPeriodId? = searchPeriod(sourceState, id)

    private fun searchPeriod(sourceState: SourceState, id: MediaSource.MediaPeriodId): CombinedPeriodId? {
        // Both key sets are merged as a set, so a period listed in both maps is checked once, and
        // a period with neither audio nor subtitle tracks is never found.
        val allPeriodIds = sourceState.availableAudioTracks.value.keys +
            sourceState.availableSubtitleTracks.value.keys

        return allPeriodIds.find { combinedId ->
            PeriodUidMatcher.matches(combinedId, MediaIds.fromPeriodUid(id.periodUid))
        }
    }
}
