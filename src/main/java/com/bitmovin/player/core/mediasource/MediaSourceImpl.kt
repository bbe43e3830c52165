package com.bitmovin.player.core.mediasource

import com.bitmovin.media3.exoplayer.source.MediaPeriod
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.media3.common.Timeline
import com.bitmovin.player.core.abr.AdaptiveTrackSelector
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.media.AudioTrackSelectionSource
import com.bitmovin.player.core.media.MediaTrackTranslator
import com.bitmovin.player.core.metadata.MetadataHandler
import com.bitmovin.player.core.observer.SourceObserver
import com.bitmovin.player.core.scope.CoroutineScopeProvider3
import com.bitmovin.player.core.source2.TimelineMapper
import com.bitmovin.player.core.sourcestate.SourceStore

/**
 * The media side of one source, with the parts that follow its timeline, tracks, metadata and
 * audio selections. What it does with them is in no file: it is built by the dependency graph and
 * nothing calls it yet.
 */
internal class MediaSourceImpl(
    private val sourceId: String,
    private val coroutineScopeProvider: CoroutineScopeProvider3,
    private val store: SourceStore,
    private val exoPlayer: ExoPlayerAdapter,
    private val timelineMapper: TimelineMapper,
    private val mediaTrackTranslator: MediaTrackTranslator,
    private val metadataHandler: MetadataHandler,
    private val audioTrackSelectionSource: AudioTrackSelectionSource,
    private val trackSelector: AdaptiveTrackSelector,
    private val eventEmitter: EventEmitter3,
    private val sourceObserver: SourceObserver,
) : SourceListener {
    override fun onPeriodReady(obj: Any, mediaPeriod: MediaPeriod) {}

    override fun onSourceInfoRefreshed(mediaSource: MediaSource, timeline: Timeline) {}

    override fun onSourcePrepared(mediaSource: MediaSource) {}

    override fun onTracksSelected(obj: Any, exoTrackSelectionArr: Array<ExoTrackSelection>) {}

    override fun releaseSource(mediaSource: MediaSource) {}

    override fun reset() {}

    override fun dispose() {}
}
