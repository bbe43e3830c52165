package com.bitmovin.player.core.media

import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.Format
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.abr.AdaptiveTrackSelector
import com.bitmovin.player.core.event.EventHub
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.source2.ConfigService
import com.bitmovin.player.core.source2.Source2
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.video.VideoTrackMapper
import com.bitmovin.player.core.videoquality.QualityConstants

/**
 * Follows the selected video track group: its formats are the video qualities, and a change of
 * the selected quality is reported as a VideoQualityChanged event with the old and new quality.
 */
internal class VideoQualityManager(
    eventHub: EventHub,
    sourceProvider: SourceProvider,
    configService: ConfigService,
    exoPlayer: ExoPlayerAdapter,
    trackSelector: AdaptiveTrackSelector,
) : AbstractTrackQualityManager(
    C.TRACK_TYPE_VIDEO,
    QualityConstants.DEFAULT,
    eventHub,
    sourceProvider,
    configService,
    exoPlayer,
    trackSelector,
), com.bitmovin.player.core.video.QualityConstants {
    override fun onInitialized() {
        registerListeners()
    }

    /**
     * The selected format is the quality that plays now: a new one is reported as a change.
     */
    override fun onFormatSelected(source: Source2?, format: Format) {
        val newQuality = format.toQuality()
        val previousQuality = selectedQuality
        if (previousQuality == newQuality) return
        selectedQuality = newQuality
        onQualityChanged(previousQuality, newQuality)
    }

    override fun onQualityChanged(previousQuality: Quality?, newQuality: Quality) {
        eventHub.emit(SourceEvent.VideoQualityChanged(previousQuality as VideoQuality?, newQuality as VideoQuality))
    }

    override fun createQuality(format: Format): Quality = VideoTrackMapper.map(format, null)

    override fun Quality.withLabel(label: String?): Quality = (this as VideoQuality).copy(label = label)

    override fun String?.isSupportedMimeType(): Boolean = this?.startsWith("video/") == true
}
