/*
 * Passes each decoded Metadata, together with the media period the renderer is currently reading,
 * to an optional callback, on top of the normal metadata output. onStreamChanged records the
 * period id and bitmovinOnMetadataDecoded reads it. Metadata decoded before the first stream
 * change, or when no callback was given, is not forwarded.
 */
package com.bitmovin.player.core.metadata

import android.os.Looper

import com.bitmovin.media3.common.Format
import com.bitmovin.media3.common.Metadata
import com.bitmovin.media3.exoplayer.metadata.MetadataDecoderFactory
import com.bitmovin.media3.exoplayer.metadata.MetadataOutput
import com.bitmovin.media3.exoplayer.metadata.MetadataRenderer
import com.bitmovin.media3.exoplayer.source.MediaSource

internal class CallbackMetadataRenderer(
    output: MetadataOutput,
    outputLooper: Looper?,
    decoderFactory: MetadataDecoderFactory,
    enableDecoderFallback: Boolean,
    private val onMetadataDecoded: ((Metadata, MediaSource.MediaPeriodId) -> Unit)?,
) : MetadataRenderer(output, outputLooper, decoderFactory, enableDecoderFallback) {
    /**
     * Replaced on every stream change, so the callback gets the period of the stream being read at
     * that moment.
     */
    private var currentMediaPeriodId: MediaSource.MediaPeriodId? = null

    override fun bitmovinOnMetadataDecoded(metadata: Metadata) {
        currentMediaPeriodId?.let { mediaPeriodId ->
            onMetadataDecoded?.invoke(metadata, mediaPeriodId)
        }
    }

    override fun onStreamChanged(
        formats: Array<out Format>,
        startPositionUs: Long,
        offsetUs: Long,
        mediaPeriodId: MediaSource.MediaPeriodId,
    ) {
        super.onStreamChanged(formats, startPositionUs, offsetUs, mediaPeriodId)
        currentMediaPeriodId = mediaPeriodId
    }
}
