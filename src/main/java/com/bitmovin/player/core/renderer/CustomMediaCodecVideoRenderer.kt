/*
 * Extends the media3 video renderer with controls driven by ExoPlayerConfig, reporting through the
 * event emitter and the DownloadItemListener. An enabled flag gates codec creation. A stuck-output
 * check turns a long gap between the playback position and the next output position into a
 * recoverable decoding error. Codec reuse decisions pass through evaluateForcedReuse, and an info
 * event follows if reuse is still refused. Each rendered frame, and each decoder fallback that has
 * a replacement codec, is reported to the listener with the renderer's track type.
 */
package com.bitmovin.player.core.renderer

import android.content.Context
import android.os.Handler
import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.common.PlaybackException
import com.bitmovin.media3.exoplayer.DecoderReuseEvaluation
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecAdapter
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecInfo
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecRenderer
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecSelector
import com.bitmovin.media3.exoplayer.video.MediaCodecVideoRenderer
import com.bitmovin.media3.exoplayer.video.VideoRendererEventListener
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.exoplayer.ExoPlayerConfig
import java.util.concurrent.TimeUnit

internal class CustomMediaCodecVideoRenderer(
    private val eventEmitter: EventEmitter2,
    private val exoPlayerConfig: ExoPlayerConfig,
    private val rendererReporting: DownloadItemListener,
    context: Context,
    codecAdapterFactory: MediaCodecAdapter.Factory,
    mediaCodecSelector: MediaCodecSelector,
    allowedJoiningTimeMs: Long,
    enableDecoderFallback: Boolean,
    eventHandler: Handler,
    eventListener: VideoRendererEventListener,
    maxDroppedFramesToNotify: Int,
) : MediaCodecVideoRenderer(
    MediaCodecVideoRenderer.Builder(context)
        .setMediaCodecSelector(mediaCodecSelector)
        .setCodecAdapterFactory(codecAdapterFactory)
        .setAllowedJoiningTimeMs(allowedJoiningTimeMs)
        .setEnableDecoderFallback(enableDecoderFallback)
        .setEventHandler(eventHandler)
        .setEventListener(eventListener)
        .setMaxDroppedFramesToNotify(maxDroppedFramesToNotify)
) {
    // While disabled no codec is initialized; disabling releases the current codec
    @Volatile
    var enabled: Boolean = true
        set(value) {
            // Only a real change acts. Disabling also calls onRendererCapabilitiesChanged after
            // the release, while re-enabling just lets the next shouldInitCodec call pass.
            if (field != value) {
                field = value
                if (!value) {
                    releaseCodec()
                    onRendererCapabilitiesChanged()
                }
            }
        }

    override fun bitmovinMaybeDetectStuckRenderer(positionUs: Long, nextRendererPositionUs: Long, format: Format?) {
        // All four conditions must hold: detection is enabled, the next output position is known,
        // that position is more than 500 ms behind, and the position is more than 1 s past the
        // last reset. Example: position 5,000,000 us, next 4,400,000 us and last reset 3,000,000
        // us give 4,900,000 < 5,000,000 and 4,000,000 < 5,000,000, so the check fires with
        // processedAgoUs 600,000.
        if (exoPlayerConfig.isStuckRendererDetectionEnabled &&
            nextRendererPositionUs != C.TIME_UNSET &&
            nextRendererPositionUs + MAX_OUTPUT_JOB_DELAY_THRESHOLD_US < positionUs &&
            lastResetPositionUs + MAX_OUTPUT_JOB_DELAY_TOTAL_THRESHOLD_US < positionUs
        ) {
            val processedAgoUs = positionUs - nextRendererPositionUs
            eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.General,
                    "Video decoder got stuck while using coded ${codecInfo?.name}, " +
                        " last processed output buffer time was $processedAgoUs us ago",
                )
            )
            // The warning goes out before the throw, and the exception is marked recoverable with
            // ERROR_CODE_DECODING_FAILED.
            throw createRendererException(
                IllegalStateException("Renderer is stuck, last processed output buffer time was $processedAgoUs us ago"),
                format,
                /* isRecoverable= */ true,
                PlaybackException.ERROR_CODE_DECODING_FAILED,
            )
        }
    }

    override fun canReuseCodec(codecInfo: MediaCodecInfo, oldFormat: Format, newFormat: Format): DecoderReuseEvaluation =
        super.canReuseCodec(codecInfo, oldFormat, newFormat)
            .evaluateForcedReuse(
                codecInfo.name,
                exoPlayerConfig.forceReuseVideoCodecReasons,
                eventEmitter,
            ).also {
                // This is checked after forced reuse, so the info event appears only when the
                // forced rules did not apply. It prints discardReasons as the raw bit-flag
                // integer.
                if (it.result == DecoderReuseEvaluation.REUSE_RESULT_NO) {
                    eventEmitter.emit(PlayerEvent.Info("Unable to reuse codec $codecInfo for reasons: ${it.discardReasons}"))
                }
            }

    override fun codecNeedsSetOutputSurfaceWorkaround(name: String): Boolean {
        val devicesToWorkaround = exoPlayerConfig.deviceDescriptions
        // The default check wins first. Otherwise, any configured description matching this
        // device's model name or device name turns the workaround on, and an empty list adds
        // nothing.
        return super.codecNeedsSetOutputSurfaceWorkaround(name) || devicesToWorkaround.any {
            when (it) {
                is DeviceDescription.ModelName -> EnvironmentUtil.modelName == it.name
                is DeviceDescription.DeviceName -> EnvironmentUtil.deviceName == it.name
            }
        }
    }

    override fun onFallbackOnCodecErrorBitmovin(
        failedCodecInfo: MediaCodecInfo,
        failedException: MediaCodecRenderer.DecoderInitializationException,
        newCodecInfo: MediaCodecInfo?,
    ) {
        newCodecInfo ?: return

        rendererReporting.onItemChanged(
            trackType,
            RendererEvent.DecoderInitFallbackEvent(failedCodecInfo, failedException, newCodecInfo),
        )
    }

    override fun overrideCodecInfosPriorityBitmovin(availableCodecInfos: List<MediaCodecInfo>) =
        exoPlayerConfig.codecInfosPriorityOverride(MediaType.Video, availableCodecInfos)

    override fun renderOutputBufferV21(
        codec: MediaCodecAdapter,
        index: Int,
        presentationTimeUs: Long,
        releaseTimeNs: Long,
    ) {
        super.renderOutputBufferV21(codec, index, presentationTimeUs, releaseTimeNs)
        // Reported after the superclass call, so the listener hears of the frame only once the
        // render request has returned.
        rendererReporting.onItemChanged(trackType, RendererEvent.FrameRenderedEvent)
    }

    override fun shouldInitCodec(codecInfo: MediaCodecInfo): Boolean {
        // enabled is read first, so while the renderer is disabled the superclass check is never
        // consulted.
        return enabled && super.shouldInitCodec(codecInfo)
    }

    private companion object {
        /**
         * 500 ms and 1,000 ms in microseconds, 500,000 and 1,000,000, to match the position
         * arguments.
         */
        private val MAX_OUTPUT_JOB_DELAY_THRESHOLD_US = TimeUnit.MILLISECONDS.toMicros(500L)
        private val MAX_OUTPUT_JOB_DELAY_TOTAL_THRESHOLD_US = TimeUnit.MILLISECONDS.toMicros(1_000L)
    }
}
