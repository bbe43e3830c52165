/*
 * Turns a SourceConfig into a Source whose live state is kept outside it. Each ConfiguredSource
 * holds only its config, a random id, an event emitter that posts to the main looper, and a
 * nullable SourceBundle. attachBundle plugs in a player's bundle and detach drops it, and every
 * property reads through the bundle at the moment it is called. Readers of store state fall back
 * to defaults when no bundle is set: a duration of -1.0, Unloaded, not active and not live.
 * Readers of parts the bundle owns throw IllegalStateException instead.
 */
package com.bitmovin.player.core.source2

import android.os.Handler
import android.os.Looper
import com.bitmovin.media3.common.MediaItem
import com.bitmovin.media3.exoplayer.drm.DrmSessionManagerProvider
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.media3.exoplayer.source.MediaSourceFactory
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.bitmovin.media3.extractor.text.SubtitleParser
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.audio.AudioTrackIdStorage
import com.bitmovin.player.core.event.DefaultSourceEventEmitter
import com.bitmovin.player.core.event.SourceEventEmitter
import com.bitmovin.player.core.latency.InternalLiveConfig
import com.bitmovin.player.core.sourcestate.getActiveSource
import com.bitmovin.player.core.timeline.LiveEdgeProvider
import com.bitmovin.player.core.timeline.LiveWindowInformation2
import com.bitmovin.player.core.util.MediaItemBuilder
import java.util.UUID

/**
 * Makes the source of a source config, for a player to load: not loaded and not active until a
 * player adds it, its events on the main thread. Once added, its state and its parts are those
 * that the player's source scope built for it.
 */
internal object SourceMapper {
    /**
     * Each call makes a new source with a new random id, even when given the same config twice.
     */
    fun createSource(config: SourceConfig): Source = ConfiguredSource(config)

    private class ConfiguredSource(
        override val config: SourceConfig,
        override val eventEmitter: SourceEventEmitter = DefaultSourceEventEmitter(Handler(Looper.getMainLooper())),
    ) : Source2, com.bitmovin.player.api.event.EventEmitter by eventEmitter {
        // Random for each instance; isActive compares it with the store's active source id.
        override val id: String = UUID.randomUUID().toString()
        private var bundle: SourceBundle? = null
        // Throws IllegalStateException when no bundle is attached. This makes audio track storage,
        // the live edge, the playhead position and createMediaSource fail before attachBundle or
        // after detach.
        private val attached: SourceBundle
            get() = checkNotNull(bundle) { "The source is not in a player" }
        private val state
            get() = bundle?.store?.getActiveSource()

        override val isAttachedToPlayer: Boolean
            get() = bundle != null
        override val audioTrackIdStorage: AudioTrackIdStorage
            get() = attached.audioTrackIdStorage
        override val liveEdgeProvider: LiveEdgeProvider
            get() = attached.liveEdgeProvider
        // The window duration is in milliseconds and is turned into seconds, so 90000 gives 90.0.
        // Without a bundle, an active source state or a window, the result is -1.0.
        override val duration: Double
            get() = state?.windowInformation?.value?.duration?.let { it / 1000.0 } ?: -1.0
        override val loadingState: LoadingState
            get() = state?.loadingState?.value ?: LoadingState.Unloaded
        override val isActive: Boolean
            get() = bundle?.store?.playbackState?.activeSourceId?.value == id
        // Rebuilt on every read; when the state holds no live state, a default InternalLiveConfig
        // is used.
        override val mediaItem: MediaItem
            get() = MediaItemBuilder.createMediaItem(this, null, state?.liveState?.value ?: InternalLiveConfig())
        // The setters ignore their arguments and return this same factory, so configuring it
        // changes nothing. createMediaSource also ignores the MediaItem it is given and builds
        // from the attached bundle's factory and its DRM session manager provider.
        override val mediaSourceFactory: MediaSourceFactory = object : MediaSourceFactory {
            override fun experimentalParseSubtitlesDuringExtraction(parseSubtitlesDuringExtraction: Boolean) = this
            override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider) = this
            override fun setSubtitleParserFactory(subtitleParserFactory: SubtitleParser.Factory) = this
            override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy) = this
            override fun createMediaSource(mediaItem: MediaItem): MediaSource =
                attached.mediaSourceFactory.createMediaSource(attached.drmSessionManagerProvider)
        }

        override fun isLive(): Boolean = state?.windowInformation?.value is LiveWindowInformation2

        // Each position call reads the engine's current position and turns it from milliseconds
        // into seconds. The call throws if the source has been detached since the playhead was
        // obtained.
        override fun playhead(): Playhead = object : Playhead {
            override fun position(): Double = attached.exoPlayer.currentPosition / 1000.0
        }

        // The window is read once here, so the returned info is a snapshot. A duration of 120000
        // ms gives a maxTimeShift of -120.0, and without a window both values are 0.0.
        override fun timeShiftInfo(): TimeShiftInfo {
            val window = state?.windowInformation?.value
            return object : TimeShiftInfo {
                override val maxTimeShift: Double = -(window?.duration ?: 0L) / 1000.0
                override fun windowStartTime(): Double = (window?.windowStartTime ?: 0L) / 1000.0
            }
        }

        override fun detach() {
            bundle = null
        }

        // Replaces any bundle attached before without clearing it first; isActive and the state
        // readers then follow the new bundle's store.
        override fun attachBundle(sourceBundle: SourceBundle) {
            bundle = sourceBundle
        }
    }
}
