/*
 * Watches downstream format changes for audio and video loads. It matches each new format id
 * against the active source's quality map for the period, stores the result as the download
 * quality and emits a change event. Only audio and video track types are handled; other types are
 * ignored. After dispose, every callback returns at once.
 */
package com.bitmovin.player.core.media

import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.exoplayer.source.MediaLoadData
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.media3.exoplayer.source.MediaSourceEventListener
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.mediasource.MediaIds
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStore
import com.bitmovin.player.core.sourcestate.getActiveSource

internal class DownloadQualityListener(
    private val sourceId: String,
    private val store: SourceStore,
    private val eventEmitter: EventEmitter,
) : MediaSourceEventListener, Disposable {

    /**
     * Set by dispose and checked first in onDownstreamFormatChanged, so no store update or event
     * follows disposal.
     */
    private var disposed = false

    override fun dispose() {
        disposed = true
    }

    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData,
    ) {
        if (disposed) {
            return
        }

        // Without a period id, mediaIds is null, and the quality map lookup decides the result
        // from there.
        val mediaIds = mediaPeriodId?.periodUid?.let { MediaIds.fromPeriodUid(it) }
        when (mediaLoadData.trackType) {
            C.TRACK_TYPE_AUDIO -> emitAudioQualityChange(mediaIds, mediaLoadData.trackFormat)
            C.TRACK_TYPE_VIDEO -> emitVideoQualityChange(mediaIds, mediaLoadData.trackFormat)
        }
    }

    private fun emitAudioQualityChange(mediaPeriodId: MediaIds?, downstreamFormat: Format?) {
        val oldQuality = store.getActiveSource().audioDownloadQuality.value
        val newQuality = store.getActiveSource()
            .audioQualityMapForPeriodId(mediaPeriodId)?.find { audioQuality ->
                audioQuality.id == downstreamFormat?.id
            }
        // An unmatched format gives a null new quality, so going from a known quality to none is
        // still stored and emitted. Equal old and new values produce neither a dispatch nor an
        // event.
        if (oldQuality == newQuality) return

        store.dispatch(
            SourceAction.AudioDownloadQualityAction(sourceId, newQuality)
        )
        eventEmitter.emit(
            SourceEvent.AudioDownloadQualityChanged(oldQuality, newQuality)
        )
    }

    private fun emitVideoQualityChange(mediaPeriodId: MediaIds?, downstreamFormat: Format?) {
        val oldQuality = store.getActiveSource().videoDownloadQuality.value
        val newQuality = store.getActiveSource()
            .videoQualityMapForPeriodId(mediaPeriodId)?.find { videoQuality ->
                videoQuality.id == downstreamFormat?.id
            }
        if (oldQuality == newQuality) return

        // The store is updated before the event is emitted, so listeners reading the store see the
        // new quality.
        store.dispatch(
            SourceAction.VideoDownloadQualityAction(sourceId, newQuality)
        )
        eventEmitter.emit(
            SourceEvent.VideoDownloadQualityChanged(oldQuality, newQuality)
        )
    }
}
