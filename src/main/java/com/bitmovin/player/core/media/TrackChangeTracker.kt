/*
 * Forwards the player's track changes for one source to the track translator. Each change is tied
 * to a source through its media period id and timeline, ignored when it belongs to another source,
 * and matched to a period that the source state knows. Only then are the tracks translated. The
 * listener is registered on construction and removed on dispose.
 */
package com.bitmovin.player.core.media

import com.bitmovin.media3.common.Tracks
import com.bitmovin.media3.exoplayer.analytics.AnalyticsListener
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.exoplayer.PeriodUtils
import com.bitmovin.player.core.sourcestate.SourceStore

internal class TrackChangeTracker(
    private val sourceId: String,
    private val store: SourceStore,
    private val mediaTrackTranslator: MediaTrackTranslator,
    private val exoPlayer: ExoPlayerAdapter
) : Disposable {
    private val listener = object : AnalyticsListener {
        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
            // Events without a media period id cannot be tied to a source or period, so they are
            // dropped.
            val mediaPeriodId = eventTime.mediaPeriodId ?: return
            val id = PeriodUtils.getSourceId(eventTime.timeline, mediaPeriodId)

            if (sourceId != id) {
                return
            }

            // Periods that appear in neither the audio nor the subtitle track map are not found,
            // so their track changes are skipped.
            val period = PeriodFinder.findPeriod(store.sourceState, mediaPeriodId) ?: return

            mediaTrackTranslator.translate(period, tracks)
        }
    }

    init {
        exoPlayer.addAnalyticsListener(listener)
    }
    override fun dispose() {
        exoPlayer.removeAnalyticsListener(listener)
    }
}
