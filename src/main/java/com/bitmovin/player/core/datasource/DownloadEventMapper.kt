/*
 * Connects HTTP request tracking to the player's event system. Each factory returns a
 * TrackingHttpDataSource callback that ignores its first argument and turns the RequestMetrics it
 * receives into a DownloadFinished event. The source-level and player-level variants copy the same
 * fields in the same order. They differ only in the event type and the emitter they use.
 */
package com.bitmovin.player.core.datasource

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.event.SourceEventEmitter
import com.bitmovin.player.core.http.RequestMetrics
import com.bitmovin.player.core.http.TrackingHttpDataSource
import com.bitmovin.player.core.util.TimeConverter

/**
 * Returns a [TrackingHttpDataSource.TrackingCallback] that dispatches [SourceEvent.DownloadFinished]
 * to source-level listeners.
 */
internal fun toSourceDownloadListener(eventEmitter: SourceEventEmitter): TrackingHttpDataSource.TrackingCallback {
    return TrackingHttpDataSource.TrackingCallback { _, metric ->
        onSourceDownloadFinished(eventEmitter, metric)
    }
}

private fun onSourceDownloadFinished(
    eventEmitter: SourceEventEmitter,
    metric: RequestMetrics,
) {
    // The label is passed only when it differs from the URL, so a label identical to the URL
    // becomes null. The duration goes through TimeConverter.toSeconds before it is emitted.
    eventEmitter.emit(
        SourceEvent.DownloadFinished(
            metric.requestType,
            metric.url,
            metric.label.takeIf { it != metric.url },
            TimeConverter.toSeconds(metric.durationMs),
            metric.attempt,
            metric.bytesLoaded,
            metric.isEnabled,
        ),
    )
}

/**
 * Returns a [TrackingHttpDataSource.TrackingCallback] that dispatches [PlayerEvent.DownloadFinished]
 * to player-level listeners.
 */
internal fun toPlayerDownloadListener(eventEmitter: EventEmitter): TrackingHttpDataSource.TrackingCallback {
    return TrackingHttpDataSource.TrackingCallback { _, metric ->
        onPlayerDownloadFinished(eventEmitter, metric)
    }
}

private fun onPlayerDownloadFinished(
    eventEmitter: EventEmitter,
    metric: RequestMetrics,
) {
    eventEmitter.emit(
        PlayerEvent.DownloadFinished(
            metric.requestType,
            metric.url,
            metric.label.takeIf { it != metric.url },
            TimeConverter.toSeconds(metric.durationMs),
            metric.attempt,
            metric.bytesLoaded,
            metric.isEnabled,
        ),
    )
}
