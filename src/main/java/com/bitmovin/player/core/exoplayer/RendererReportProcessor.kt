package com.bitmovin.player.core.exoplayer

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.renderer.DownloadItemListener
import com.bitmovin.player.core.renderer.RendererEvent

/**
 * Takes the reports of the engine's renderers: a decoder that failed to initialize and was replaced
 * by another is reported to the app as a warning. Rendered frames and decoded metadata have no
 * player event of their own; rendered frames are handed to [frameRenderedListener]. After dispose,
 * reports are dropped.
 */
internal class RendererReportProcessor(
    private val eventEmitter: EventEmitter2,
) : DownloadItemListener, Disposable {
    private var disposed = false
    var frameRenderedListener: (() -> Unit)? = null

    override fun onItemChanged(trackType: Int, rendererEvent: RendererEvent) {
        if (disposed) return
        when (rendererEvent) {
            is RendererEvent.DecoderInitFallbackEvent -> eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.General,
                    "Decoder ${rendererEvent.failedMediaCodecInfo.name} failed to initialize, " +
                        "falling back to ${rendererEvent.fallbackMediaCodecInfo.name}",
                ),
            )
            RendererEvent.FrameRenderedEvent -> frameRenderedListener?.invoke()
            is RendererEvent.MetadataDecodedEvent -> Unit
        }
    }

    override fun dispose() {
        disposed = true
    }
}
