/*
 * Bundles the components built for one source into a single value so they can be passed around and
 * released together. Each property is created elsewhere and handed in through the constructor. The
 * class adds no behaviour of its own beyond dispose, which walks a fixed list of these components
 * and releases each one in the written order.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.cast.SourceListener as CastSourceListener
import com.bitmovin.player.core.deficiency.DeficiencyService
import com.bitmovin.player.core.drm.Disposable2
import com.bitmovin.player.core.drm.DrmPreloader
import com.bitmovin.player.core.datasource.MediaSourceProvider
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.hlsinterstitial.InterstitialScheduler
import com.bitmovin.player.core.hlsinterstitial.InterstitialsProcessingService2
import com.bitmovin.player.core.metadata.InterstitialSchedules
import com.bitmovin.player.core.media.ActivePeriodProcessor
import com.bitmovin.player.core.media.DownloadQualityListener
import com.bitmovin.player.core.media.MediaTrackSelector
import com.bitmovin.player.core.media.ProducerReferenceTimeListener
import com.bitmovin.player.core.media.TrackChangeTracker
import com.bitmovin.player.core.mediasource.DrmSessionManagerProvider2
import com.bitmovin.player.core.mediasource.LoaderFactory
import com.bitmovin.player.core.mediasource.SourceListener
import com.bitmovin.player.core.buffer.BufferLevelProvider
import com.bitmovin.player.core.audio.AudioTrackIdStorage
import com.bitmovin.player.core.audio.AvailableAudioProcessor
import com.bitmovin.player.core.audio.PreferredAudioProcessor
import com.bitmovin.player.core.audio.SelectedAudioProcessor
import com.bitmovin.player.core.audioquality.AutoPreferredAudioQualityProcessor
import com.bitmovin.player.core.recovery.RetryPlaybackAttemptEmitter
import com.bitmovin.player.core.sourcestate.SourceStore
import com.bitmovin.player.core.subtitle.AvailableSubtitleTrackProcessor
import com.bitmovin.player.core.subtitle.ForcedSubtitleTrackProcessor
import com.bitmovin.player.core.subtitle.SelectedSubtitleTrackProcessor
import com.bitmovin.player.core.thumbnail.ThumbnailService
import com.bitmovin.player.core.timeline.DurationTracker
import com.bitmovin.player.core.timeline.DvrWindowListener
import com.bitmovin.player.core.timeline.LiveEdgeProvider
import com.bitmovin.player.core.videoquality.AvailableVideoQualityProcessor
import com.bitmovin.player.core.videoquality.SelectedVideoQualityProcessor
import com.bitmovin.player.core.eventmetadata.DashEventStreamMetadataTranslator
import com.bitmovin.player.core.eventmetadata.ScteMetadataTranslator
import com.bitmovin.player.core.daterange.DateRangeMetadataTranslator

/**
 * Because this is a data class, equals, hashCode, toString and copy cover every constructor
 * property, the private ones included. A copy holds the same component instances as the original,
 * so disposing both an original and its copy calls dispose twice on each shared component.
 */
internal data class SourceBundle(
    val exoPlayer: ExoPlayerAdapter,
    val store: SourceStore,
    val castSourcesManager: CastSourceListener?,
    val durationProcessor: DurationTracker,
    val mediaSourceListener: SourceListener,
    val thumbnailService: ThumbnailService,
    val metadataSchedule: InterstitialSchedules,
    val mediaSourceFactory: MediaSourceProvider,
    val availableVideoQualityProcessor: AvailableVideoQualityProcessor,
    val dashEventStreamMetadataTranslator: DashEventStreamMetadataTranslator,
    val scteMetadataTranslator: ScteMetadataTranslator,
    val dateRangeMetadataTranslator: DateRangeMetadataTranslator,
    val sourceWindowTranslator: DvrWindowListener,
    val drmService: Disposable2,
    val drmSessionManagerProvider: DrmSessionManagerProvider2,
    val loaderFactory: LoaderFactory,
    val bufferLevelProvider: BufferLevelProvider,
    val downloadQualityTranslator: DownloadQualityListener,
    val mediaTrackSelector: MediaTrackSelector,
    val trackChangeObserver: TrackChangeTracker,
    val selectedVideoQualityProcessor: SelectedVideoQualityProcessor,
    val availableSubtitleTrackProcessor: AvailableSubtitleTrackProcessor,
    val selectedSubtitleTrackProcessor: SelectedSubtitleTrackProcessor,
    val forcedSubtitleTrackProcessor: ForcedSubtitleTrackProcessor,
    val audioTrackIdStorage: AudioTrackIdStorage,
    val availableAudioProcessor: AvailableAudioProcessor,
    val selectedAudioProcessor: SelectedAudioProcessor,
    val preferredAudioProcessor: PreferredAudioProcessor,
    val autoPreferredAudioQualityProcessor: AutoPreferredAudioQualityProcessor,
    val deficiencyService: DeficiencyService,
    val activePeriodProcessor: ActivePeriodProcessor,
    val interstitialScheduler: InterstitialScheduler,
    val interstitialsProcessingService: InterstitialsProcessingService2,
    private val retryPlaybackAttemptEmitter: RetryPlaybackAttemptEmitter,
    private val drmPreloader: DrmPreloader,
    private val producerReferenceTimeOffsetProcessor: ProducerReferenceTimeListener,
    val liveEdgeProvider: LiveEdgeProvider,
) : Disposable {

    // Calls dispose on 25 of the 37 held components, one after another, top to bottom. The player
    // adapter, store, cast listener, schedules, media source factory, session manager provider,
    // loader factory, buffer level provider, track selector, audio track id storage, deficiency
    // service and producer reference time listener are not disposed here. No call is guarded, so
    // if one dispose throws, every call below it is skipped and those components stay live.
    override fun dispose() {
        durationProcessor.dispose()
        mediaSourceListener.dispose()
        thumbnailService.dispose()
        dashEventStreamMetadataTranslator.dispose()
        scteMetadataTranslator.dispose()
        dateRangeMetadataTranslator.dispose()
        sourceWindowTranslator.dispose()
        // The DRM service is released here, after the metadata and window translators and well
        // before the DRM preloader further down.
        drmService.dispose()
        availableVideoQualityProcessor.dispose()
        downloadQualityTranslator.dispose()
        trackChangeObserver.dispose()
        selectedVideoQualityProcessor.dispose()
        availableSubtitleTrackProcessor.dispose()
        selectedSubtitleTrackProcessor.dispose()
        forcedSubtitleTrackProcessor.dispose()
        availableAudioProcessor.dispose()
        selectedAudioProcessor.dispose()
        preferredAudioProcessor.dispose()
        autoPreferredAudioQualityProcessor.dispose()
        activePeriodProcessor.dispose()
        // The interstitials processing service is released before the interstitial scheduler. List
        // order is the only sequencing this method provides, so moving or inserting calls changes
        // teardown order.
        interstitialsProcessingService.dispose()
        interstitialScheduler.dispose()
        // The retry emitter and DRM preloader are private to the bundle, so this method is the
        // only place in the class that releases them.
        retryPlaybackAttemptEmitter.dispose()
        drmPreloader.dispose()
        // The live edge provider is released last. A new component that needs disposal must be
        // added to this list, since nothing else in the class releases it.
        liveEdgeProvider.dispose()
    }
}
