package com.bitmovin.player.core.media

import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.Format
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.abr.AdaptiveTrackSelector
import com.bitmovin.player.core.audioquality.AudioQualityService
import com.bitmovin.player.core.event.EventHub
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.source2.ConfigService
import com.bitmovin.player.core.source2.Source2
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.audio.AudioTrackMapper

/**
 * Follows the selected audio track group: its formats are the audio qualities, and a change of
 * the selected quality is reported as an AudioQualityChanged event with the old and new quality.
 */
internal class AudioQualityManager(
    eventHub: EventHub,
    sourceProvider: SourceProvider,
    configService: ConfigService,
    exoPlayer: ExoPlayerAdapter,
    trackSelector: AdaptiveTrackSelector,
) : AbstractTrackQualityManager(
    C.TRACK_TYPE_AUDIO,
    AudioQualityService.DEFAULT,
    eventHub,
    sourceProvider,
    configService,
    exoPlayer,
    trackSelector,
), AudioQualityService {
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
        eventHub.emit(SourceEvent.AudioQualityChanged(previousQuality as AudioQuality?, newQuality as AudioQuality))
    }

    override fun createQuality(format: Format): Quality = AudioTrackMapper.map(format, null)

    override fun Quality.withLabel(label: String?): Quality = (this as AudioQuality).copy(label = label)

    override fun String?.isSupportedMimeType(): Boolean = this?.startsWith("audio/") == true
}
