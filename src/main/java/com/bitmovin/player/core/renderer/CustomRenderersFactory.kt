/*
 * Builds the renderer set by subclassing media3's DefaultRenderersFactory, swapping in the custom
 * audio and video renderers, a callback metadata renderer and adjusted text renderers. The same
 * EventEmitter2, DownloadItemListener and ExoPlayerConfig are handed to the renderers that report
 * or read settings. As a result, fallbacks, rendered frames and decoded metadata all arrive at one
 * listener. Renderer settings from the config are applied once at construction, before the codec
 * adapter factory is captured.
 */
package com.bitmovin.player.core.renderer

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bitmovin.media3.common.C
import com.bitmovin.media3.exoplayer.DefaultRenderersFactory
import com.bitmovin.media3.exoplayer.Renderer
import com.bitmovin.media3.exoplayer.audio.AudioRendererEventListener
import com.bitmovin.media3.exoplayer.audio.AudioSink
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecAdapter
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecSelector
import com.bitmovin.media3.exoplayer.metadata.MetadataDecoderFactory
import com.bitmovin.media3.exoplayer.metadata.MetadataOutput
import com.bitmovin.media3.exoplayer.text.TextOutput
import com.bitmovin.media3.exoplayer.text.TextRenderer
import com.bitmovin.media3.exoplayer.video.VideoRendererEventListener
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.exoplayer.ExoPlayerConfig
import com.bitmovin.player.core.metadata.CallbackMetadataRenderer

internal class CustomRenderersFactory(
    context: Context,
    private val eventEmitter: EventEmitter2,
    private val rendererReporting: DownloadItemListener,
    private val exoPlayerConfig: ExoPlayerConfig,
) : DefaultRenderersFactory(context) {
    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this runs
        // before codecAdapterFactory below is assigned.
        exoPlayerConfig.applyRendererSettings()
    }

    // The default codec adapter factory is taken once and returned on every call
    private val codecAdapterFactory: MediaCodecAdapter.Factory = super.getCodecAdapterFactory()

    override fun getCodecAdapterFactory() = codecAdapterFactory

    override fun buildAudioRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        audioSink: AudioSink,
        eventHandler: Handler,
        eventListener: AudioRendererEventListener,
        out: ArrayList<Renderer>,
    ) {
        // Arguments are forwarded unchanged, and no extra audio renderer is added here.
        super.buildAudioRenderers(
            context,
            extensionRendererMode,
            mediaCodecSelector,
            enableDecoderFallback,
            audioSink,
            eventHandler,
            eventListener,
            out,
        )
    }

    override fun buildMetadataRenderers(
        context: Context,
        output: MetadataOutput,
        outputLooper: Looper,
        extensionRendererMode: Int,
        out: ArrayList<Renderer>,
    ) {
        // Captured before the add, so it equals the position the new renderer takes in out; with
        // three renderers already present it is 3. The superclass is not called, so this is the
        // only metadata renderer added here.
        val indexAfterCustomRenderer = out.size
        // Each decoded metadata item is reported with the metadata track type, its media period
        // and that index.
        out.add(
            CallbackMetadataRenderer(
                output,
                outputLooper,
                MetadataDecoderFactory.DEFAULT,
                false,
            ) { metadata, mediaPeriodId ->
                rendererReporting.onItemChanged(
                    C.TRACK_TYPE_METADATA,
                    RendererEvent.MetadataDecodedEvent(
                        metadata = metadata,
                        mediaPeriodId = mediaPeriodId,
                        rendererIndex = indexAfterCustomRenderer,
                    ),
                )
            },
        )
    }

    override fun buildTextRenderers(
        context: Context,
        output: TextOutput,
        outputLooper: Looper,
        extensionRendererMode: Int,
        out: ArrayList<Renderer>
    ) {
        super.buildTextRenderers(context, output, outputLooper, extensionRendererMode, out)
        // The filter runs over the whole out list, so any TextRenderer already in it also gets the
        // setting, not only those just built.
        val textRendererList = out.filterIsInstance<TextRenderer>()
        textRendererList.forEach { textRenderer ->
            // Legacy decoding stays on unless modern text decoding is enabled in the config
            textRenderer.experimentalSetLegacyDecodingEnabled(!exoPlayerConfig.isModernTextDecodingEnabled())
        }
    }

    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>,
    ) {
        // Arguments, including enableDecoderFallback, are passed through unchanged here.
        super.buildVideoRenderers(
            context,
            extensionRendererMode,
            mediaCodecSelector,
            enableDecoderFallback,
            eventHandler,
            eventListener,
            allowedVideoJoiningTimeMs,
            out,
        )
    }

    // Decoder fallback is always enabled for the custom renderers
    override fun createMediaCodecAudioRenderer(
        context: Context,
        codecAdapterFactory: MediaCodecAdapter.Factory,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler?,
        eventListener: AudioRendererEventListener?,
        audioSink: AudioSink,
    ) = CustomMediaCodecAudioRenderer(
        context,
        codecAdapterFactory,
        mediaCodecSelector,
        true,
        eventHandler,
        eventListener,
        audioSink,
        rendererReporting,
        exoPlayerConfig.codecInfosPriorityOverride,
    )

    /**
     * Unlike the audio renderer, the video renderer gets the event emitter and the whole config.
     * Its enableDecoderFallback argument is likewise replaced by true.
     */
    override fun createMediaCodecVideoRenderer(
        context: Context,
        codecAdapterFactory: MediaCodecAdapter.Factory,
        mediaCodecSelector: MediaCodecSelector,
        allowedVideoJoiningTimeMs: Long,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        maxDroppedFramesToNotify: Int,
    ) = CustomMediaCodecVideoRenderer(
        eventEmitter,
        exoPlayerConfig,
        rendererReporting,
        context,
        codecAdapterFactory,
        mediaCodecSelector,
        allowedVideoJoiningTimeMs,
        true,
        eventHandler,
        eventListener,
        maxDroppedFramesToNotify,
    )
}
