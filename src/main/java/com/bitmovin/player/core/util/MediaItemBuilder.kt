package com.bitmovin.player.core.util

import com.bitmovin.media3.common.MediaItem
import com.bitmovin.player.core.latency.InternalLiveConfig
import com.bitmovin.player.core.source2.Source2

internal object MediaItemBuilder {
    /**
     * The engine's item of a source: its id (by which the engine's windows are matched to the
     * source), URL and MIME type, and its live settings. The engine's speed control keeps the target
     * latency, playing no slower than the fallback rate and no faster than the catch-up rate.
     */
    fun createMediaItem(source: Source2, mimeType: String?, liveConfig: InternalLiveConfig): MediaItem {
        val liveConfiguration = MediaItem.LiveConfiguration.Builder().apply {
            liveConfig.targetLatency?.let { setTargetOffsetMs(TimeConverter.secondsToMilliseconds(it)) }
            liveConfig.fallbackConfig?.let { setMinPlaybackSpeed(it.playbackRate) }
            liveConfig.catchupConfig?.let { setMaxPlaybackSpeed(it.playbackRate) }
        }.build()
        return MediaItem.Builder()
            .setMediaId(source.id)
            .setUri(source.config.url)
            .setMimeType(mimeType)
            .setLiveConfiguration(liveConfiguration)
            .build()
    }
}
