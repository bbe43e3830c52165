/*
 * The closed set of events a renderer reports: a rendered frame, a decoder fallback that carries
 * the failed codec, its exception and the replacement codec, and decoded metadata with its media
 * period and the index of the reporting renderer.
 */
package com.bitmovin.player.core.renderer

import com.bitmovin.media3.common.Metadata
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecInfo
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecRenderer
import com.bitmovin.media3.exoplayer.source.MediaSource

internal sealed interface RendererEvent {
    data object FrameRenderedEvent : RendererEvent

    data class DecoderInitFallbackEvent(
        val failedMediaCodecInfo: MediaCodecInfo,
        val failedException: MediaCodecRenderer.DecoderInitializationException,
        val fallbackMediaCodecInfo: MediaCodecInfo,
    ) : RendererEvent

    data class MetadataDecodedEvent(
        val metadata: Metadata,
        val mediaPeriodId: MediaSource.MediaPeriodId,
        val rendererIndex: Int,
    ) : RendererEvent
}
