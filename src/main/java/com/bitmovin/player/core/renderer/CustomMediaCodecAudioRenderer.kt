/*
 * Every construction argument goes straight to MediaCodecAudioRenderer. The two added hooks send
 * data out through the DownloadItemListener and the injected function rather than changing
 * decoding itself.
 */
package com.bitmovin.player.core.renderer

import android.content.Context
import android.os.Handler
import com.bitmovin.media3.exoplayer.audio.AudioRendererEventListener
import com.bitmovin.media3.exoplayer.audio.AudioSink
import com.bitmovin.media3.exoplayer.audio.MediaCodecAudioRenderer
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecAdapter
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecInfo
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecRenderer
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecSelector
import com.bitmovin.player.api.media.MediaType

// Reports decoder fallbacks and lets the codec priority be overridden.
internal class CustomMediaCodecAudioRenderer(
    context: Context,
    codecAdapterFactory: MediaCodecAdapter.Factory,
    mediaCodecSelector: MediaCodecSelector,
    enableDecoderFallback: Boolean,
    eventHandler: Handler?,
    eventListener: AudioRendererEventListener?,
    audioSink: AudioSink,
    private val rendererReporting: DownloadItemListener,
    private val codecInfosPriorityOverride: (MediaType, List<MediaCodecInfo>) -> List<MediaCodecInfo>,
) : MediaCodecAudioRenderer(
    context, codecAdapterFactory, mediaCodecSelector, enableDecoderFallback, eventHandler, eventListener, audioSink
) {

    override fun onFallbackOnCodecErrorBitmovin(
        failedCodecInfo: MediaCodecInfo,
        failedException: MediaCodecRenderer.DecoderInitializationException,
        newCodecInfo: MediaCodecInfo?,
    ) {
        // A failure without a replacement codec is not reported, since the fallback event needs
        // the new codec info.
        newCodecInfo ?: return

        // The event is tagged with this renderer's track type, so the listener can tell it apart
        // from the same event sent by the video renderer.
        rendererReporting.onItemChanged(
            trackType,
            RendererEvent.DecoderInitFallbackEvent(failedCodecInfo, failedException, newCodecInfo),
        )
    }

    /**
     * The override function is told the media type is Audio, and its returned list is handed back
     * unchanged.
     */
    override fun overrideCodecInfosPriorityBitmovin(availableCodecInfos: List<MediaCodecInfo>) =
        codecInfosPriorityOverride(MediaType.Audio, availableCodecInfos)
}
