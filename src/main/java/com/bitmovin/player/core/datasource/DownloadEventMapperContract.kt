package com.bitmovin.player.core.datasource

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.http.TrackingHttpDataSource
import com.bitmovin.player.core.util.TimeConverter

/**
 * Reports the requests that the player's own components make (such as DRM licence requests) as
 * the player's DownloadFinished events.
 */
internal object DownloadEventMapper {
    fun toPlayerDownloadListener(eventEmitter: EventEmitter) = TrackingHttpDataSource.TrackingCallback { _, metric ->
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
}
