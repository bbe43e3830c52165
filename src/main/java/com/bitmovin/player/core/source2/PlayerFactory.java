/*
 * Builds SourceBundle objects for Dagger by keeping one Provider per SourceBundle constructor
 * argument. Each call to get() pulls one value from every provider and hands them all to
 * newInstance, which calls the SourceBundle constructor. Code outside the class obtains the
 * factory through the static create method, because the constructor is private. The 37 fields, the
 * 37 constructor parameters and the 37 SourceBundle arguments must stay in the same order. Field
 * names do not describe what each provider yields, so match fields to arguments by type and
 * position. newInstance can also be called directly with ready-made values when no providers are
 * involved.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.core.audio.AudioTrackIdStorage;
import com.bitmovin.player.core.audio.AvailableAudioProcessor;
import com.bitmovin.player.core.audio.PreferredAudioProcessor;
import com.bitmovin.player.core.audio.SelectedAudioProcessor;
import com.bitmovin.player.core.audioquality.AutoPreferredAudioQualityProcessor;
import com.bitmovin.player.core.buffer.BufferLevelProvider;
import com.bitmovin.player.core.cast.CastSourceListener;
import com.bitmovin.player.core.daterange.DateRangeMetadataTranslator;
import com.bitmovin.player.core.deficiency.DeficiencyService;
import com.bitmovin.player.core.drm.Disposable2;
import com.bitmovin.player.core.drm.DrmPreloader;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.hlsinterstitial.InterstitialScheduler;
import com.bitmovin.player.core.hlsinterstitial.InterstitialsProcessingService2;
import com.bitmovin.player.core.metadata.InterstitialSchedules;
import com.bitmovin.player.core.timeline.DurationTracker;
import com.bitmovin.player.core.timeline.DvrWindowListener;
import com.bitmovin.player.core.timeline.LiveEdgeProvider;
import com.bitmovin.player.core.mediasource.DrmSessionManagerProvider2;
import com.bitmovin.player.core.mediasource.LoaderFactory;
import com.bitmovin.player.core.mediasource.SourceListener;
import com.bitmovin.player.core.media.ActivePeriodProcessor;
import com.bitmovin.player.core.media.DownloadQualityListener;
import com.bitmovin.player.core.media.MediaTrackSelector;
import com.bitmovin.player.core.media.ProducerReferenceTimeListener;
import com.bitmovin.player.core.media.TrackChangeTracker;
import com.bitmovin.player.core.datasource.MediaSourceProvider;
import com.bitmovin.player.core.eventmetadata.DashEventStreamMetadataTranslator;
import com.bitmovin.player.core.eventmetadata.ScteMetadataTranslator;
import com.bitmovin.player.core.recovery.RetryPlaybackAttemptEmitter;
import com.bitmovin.player.core.sourcestate.SourceStore;
import com.bitmovin.player.core.subtitle.AvailableSubtitleTrackProcessor;
import com.bitmovin.player.core.subtitle.ForcedSubtitleTrackProcessor;
import com.bitmovin.player.core.subtitle.SelectedSubtitleTrackProcessor;
import com.bitmovin.player.core.thumbnail.ThumbnailService;
import com.bitmovin.player.core.videoquality.AvailableVideoQualityProcessor;
import com.bitmovin.player.core.videoquality.SelectedVideoQualityProcessor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayerFactory implements Factory<SourceBundle> {
    /**
     * Yields the ExoPlayerAdapter, which is SourceBundle argument 1. Positions in these field
     * comments count from one and follow declaration order.
     */
    private final Provider<ExoPlayerAdapter> sessionProvider;
    /**
     * Yields the SourceStore, argument 2.
     */
    private final Provider<SourceStore> trackProvider;
    /**
     * Yields the CastSourceListener, argument 3.
     */
    private final Provider<CastSourceListener> configProvider;
    /**
     * Yields the DurationTracker, argument 4.
     */
    private final Provider<DurationTracker> eventProvider;
    /**
     * Yields the SourceListener, argument 5.
     */
    private final Provider<SourceListener> bufferProvider;
    /**
     * Yields the ThumbnailService, argument 6.
     */
    private final Provider<ThumbnailService> playbackProvider;
    /**
     * Yields the InterstitialSchedules, argument 7.
     */
    private final Provider<InterstitialSchedules> timingProvider;
    /**
     * Yields the MediaSourceProvider, argument 8.
     */
    private final Provider<MediaSourceProvider> audioProvider;
    /**
     * Yields the AvailableVideoQualityProcessor, argument 9.
     */
    private final Provider<AvailableVideoQualityProcessor> videoProvider;
    /**
     * Yields the DashEventStreamMetadataTranslator, argument 10.
     */
    private final Provider<DashEventStreamMetadataTranslator> textTrackProvider;
    /**
     * Yields the ScteMetadataTranslator, argument 11.
     */
    private final Provider<ScteMetadataTranslator> cueProvider;
    /**
     * Yields the DateRangeMetadataTranslator, argument 12.
     */
    private final Provider<DateRangeMetadataTranslator> adProvider;
    /**
     * Yields the DvrWindowListener, argument 13.
     */
    private final Provider<DvrWindowListener> drmProvider;
    /**
     * Yields the Disposable2, argument 14.
     */
    private final Provider<Disposable2> networkProvider;
    /**
     * Yields the DrmSessionManagerProvider2, argument 15.
     */
    private final Provider<DrmSessionManagerProvider2> qualityProvider;
    /**
     * Yields the LoaderFactory, argument 16.
     */
    private final Provider<LoaderFactory> analyticsProvider;
    /**
     * Yields the BufferLevelProvider, argument 17.
     */
    private final Provider<BufferLevelProvider> httpProvider;
    /**
     * Yields the DownloadQualityListener, argument 18.
     */
    private final Provider<DownloadQualityListener> seekProvider;
    /**
     * Yields the MediaTrackSelector, argument 19.
     */
    private final Provider<MediaTrackSelector> positionProvider;
    /**
     * Yields the TrackChangeTracker, argument 20.
     */
    private final Provider<TrackChangeTracker> stateProvider;
    /**
     * Yields the SelectedVideoQualityProcessor, argument 21.
     */
    private final Provider<SelectedVideoQualityProcessor> subtitleProvider;
    /**
     * Yields the AvailableSubtitleTrackProcessor, argument 22. This is the same type that
     * SubtitleTrackFactory.newInstance returns.
     */
    private final Provider<AvailableSubtitleTrackProcessor> subtitleStoreProvider;
    /**
     * Yields the SelectedSubtitleTrackProcessor, argument 23. This is the same type that
     * SubtitleSessionFactory.newInstance returns.
     */
    private final Provider<SelectedSubtitleTrackProcessor> subtitleRenderProvider;
    /**
     * Yields the ForcedSubtitleTrackProcessor, argument 24. This is the same type that
     * SubtitleSourceFactory.newInstance returns.
     */
    private final Provider<ForcedSubtitleTrackProcessor> cueRenderProvider;
    /**
     * Yields the AudioTrackIdStorage, argument 25.
     */
    private final Provider<AudioTrackIdStorage> sourceProvider;
    /**
     * Yields the AvailableAudioProcessor, argument 26.
     */
    private final Provider<AvailableAudioProcessor> playlistProvider;
    /**
     * Yields the SelectedAudioProcessor, argument 27.
     */
    private final Provider<SelectedAudioProcessor> sourceManagerProvider;
    /**
     * Yields the PreferredAudioProcessor, argument 28.
     */
    private final Provider<PreferredAudioProcessor> timeShiftProvider;
    /**
     * Yields the AutoPreferredAudioQualityProcessor, argument 29.
     */
    private final Provider<AutoPreferredAudioQualityProcessor> timerProvider;
    /**
     * Yields the DeficiencyService, argument 30.
     */
    private final Provider<DeficiencyService> surfaceProvider;
    /**
     * Yields the ActivePeriodProcessor, argument 31.
     */
    private final Provider<ActivePeriodProcessor> renderProvider;
    /**
     * Yields the InterstitialScheduler, argument 32.
     */
    private final Provider<InterstitialScheduler> licenseProvider;
    /**
     * Yields the InterstitialsProcessingService2, argument 33.
     */
    private final Provider<InterstitialsProcessingService2> keyProvider;
    /**
     * Yields the RetryPlaybackAttemptEmitter, argument 34.
     */
    private final Provider<RetryPlaybackAttemptEmitter> metadataProvider;
    /**
     * Yields the DrmPreloader, argument 35.
     */
    private final Provider<DrmPreloader> dataProvider;
    /**
     * Yields the ProducerReferenceTimeListener, argument 36.
     */
    private final Provider<ProducerReferenceTimeListener> eventBusProvider;
    /**
     * Yields the LiveEdgeProvider, argument 37, the last one.
     */
    private final Provider<LiveEdgeProvider> outputProvider;

    /**
     * Only stores the providers and calls none of them, so no dependency is resolved until get()
     * runs. A null provider is stored as is and throws a NullPointerException only when get()
     * dereferences it.
     */
    private PlayerFactory(Provider<ExoPlayerAdapter> sessionProvider, Provider<SourceStore> trackProvider, Provider<CastSourceListener> configProvider, Provider<DurationTracker> eventProvider, Provider<SourceListener> bufferProvider, Provider<ThumbnailService> playbackProvider, Provider<InterstitialSchedules> timingProvider, Provider<MediaSourceProvider> audioProvider, Provider<AvailableVideoQualityProcessor> videoProvider, Provider<DashEventStreamMetadataTranslator> textTrackProvider, Provider<ScteMetadataTranslator> cueProvider, Provider<DateRangeMetadataTranslator> adProvider, Provider<DvrWindowListener> drmProvider, Provider<Disposable2> networkProvider, Provider<DrmSessionManagerProvider2> qualityProvider, Provider<LoaderFactory> analyticsProvider, Provider<BufferLevelProvider> httpProvider, Provider<DownloadQualityListener> seekProvider, Provider<MediaTrackSelector> positionProvider, Provider<TrackChangeTracker> stateProvider, Provider<SelectedVideoQualityProcessor> subtitleProvider, Provider<AvailableSubtitleTrackProcessor> subtitleStoreProvider, Provider<SelectedSubtitleTrackProcessor> subtitleRenderProvider, Provider<ForcedSubtitleTrackProcessor> cueRenderProvider, Provider<AudioTrackIdStorage> sourceProvider, Provider<AvailableAudioProcessor> playlistProvider, Provider<SelectedAudioProcessor> sourceManagerProvider, Provider<PreferredAudioProcessor> timeShiftProvider, Provider<AutoPreferredAudioQualityProcessor> timerProvider, Provider<DeficiencyService> surfaceProvider, Provider<ActivePeriodProcessor> renderProvider, Provider<InterstitialScheduler> licenseProvider, Provider<InterstitialsProcessingService2> keyProvider, Provider<RetryPlaybackAttemptEmitter> metadataProvider, Provider<DrmPreloader> dataProvider, Provider<ProducerReferenceTimeListener> eventBusProvider, Provider<LiveEdgeProvider> outputProvider) {
        this.sessionProvider = sessionProvider;
        this.trackProvider = trackProvider;
        this.configProvider = configProvider;
        this.eventProvider = eventProvider;
        this.bufferProvider = bufferProvider;
        this.playbackProvider = playbackProvider;
        this.timingProvider = timingProvider;
        this.audioProvider = audioProvider;
        this.videoProvider = videoProvider;
        this.textTrackProvider = textTrackProvider;
        this.cueProvider = cueProvider;
        this.adProvider = adProvider;
        this.drmProvider = drmProvider;
        this.networkProvider = networkProvider;
        this.qualityProvider = qualityProvider;
        this.analyticsProvider = analyticsProvider;
        this.httpProvider = httpProvider;
        this.seekProvider = seekProvider;
        this.positionProvider = positionProvider;
        this.stateProvider = stateProvider;
        this.subtitleProvider = subtitleProvider;
        this.subtitleStoreProvider = subtitleStoreProvider;
        this.subtitleRenderProvider = subtitleRenderProvider;
        this.cueRenderProvider = cueRenderProvider;
        this.sourceProvider = sourceProvider;
        this.playlistProvider = playlistProvider;
        this.sourceManagerProvider = sourceManagerProvider;
        this.timeShiftProvider = timeShiftProvider;
        this.timerProvider = timerProvider;
        this.surfaceProvider = surfaceProvider;
        this.renderProvider = renderProvider;
        this.licenseProvider = licenseProvider;
        this.keyProvider = keyProvider;
        this.metadataProvider = metadataProvider;
        this.dataProvider = dataProvider;
        this.eventBusProvider = eventBusProvider;
        this.outputProvider = outputProvider;
    }

    /**
     * Calls every provider exactly once per invocation, left to right in field order, because Java
     * evaluates arguments in that order. The results then go to newInstance. Every call creates a
     * new SourceBundle. Whether the dependencies inside it are new or shared depends on what each
     * provider returns. If any provider throws, the providers after it are not called, no bundle
     * is built, and the exception reaches the caller.
     */
    @Override
    public SourceBundle get() {
        return newInstance(this.sessionProvider.get(), this.trackProvider.get(), this.configProvider.get(), this.eventProvider.get(), this.bufferProvider.get(), this.playbackProvider.get(), this.timingProvider.get(), this.audioProvider.get(), this.videoProvider.get(), this.textTrackProvider.get(), this.cueProvider.get(), this.adProvider.get(), this.drmProvider.get(), this.networkProvider.get(), this.qualityProvider.get(), this.analyticsProvider.get(), this.httpProvider.get(), this.seekProvider.get(), this.positionProvider.get(), this.stateProvider.get(), this.subtitleProvider.get(), this.subtitleStoreProvider.get(), this.subtitleRenderProvider.get(), this.cueRenderProvider.get(), this.sourceProvider.get(), this.playlistProvider.get(), this.sourceManagerProvider.get(), this.timeShiftProvider.get(), this.timerProvider.get(), this.surfaceProvider.get(), this.renderProvider.get(), this.licenseProvider.get(), this.keyProvider.get(), this.metadataProvider.get(), this.dataProvider.get(), this.eventBusProvider.get(), this.outputProvider.get());
    }

    /**
     * Stores the providers in exactly the order given. Since each parameter has a distinct type,
     * passing two of them in swapped positions fails to compile rather than silently mixing them
     * up.
     */
    public static PlayerFactory create(Provider<ExoPlayerAdapter> sessionProvider, Provider<SourceStore> trackProvider, Provider<CastSourceListener> configProvider, Provider<DurationTracker> eventProvider, Provider<SourceListener> bufferProvider, Provider<ThumbnailService> playbackProvider, Provider<InterstitialSchedules> timingProvider, Provider<MediaSourceProvider> audioProvider, Provider<AvailableVideoQualityProcessor> videoProvider, Provider<DashEventStreamMetadataTranslator> textTrackProvider, Provider<ScteMetadataTranslator> cueProvider, Provider<DateRangeMetadataTranslator> adProvider, Provider<DvrWindowListener> drmProvider, Provider<Disposable2> networkProvider, Provider<DrmSessionManagerProvider2> qualityProvider, Provider<LoaderFactory> analyticsProvider, Provider<BufferLevelProvider> httpProvider, Provider<DownloadQualityListener> seekProvider, Provider<MediaTrackSelector> positionProvider, Provider<TrackChangeTracker> stateProvider, Provider<SelectedVideoQualityProcessor> subtitleProvider, Provider<AvailableSubtitleTrackProcessor> subtitleStoreProvider, Provider<SelectedSubtitleTrackProcessor> subtitleRenderProvider, Provider<ForcedSubtitleTrackProcessor> cueRenderProvider, Provider<AudioTrackIdStorage> sourceProvider, Provider<AvailableAudioProcessor> playlistProvider, Provider<SelectedAudioProcessor> sourceManagerProvider, Provider<PreferredAudioProcessor> timeShiftProvider, Provider<AutoPreferredAudioQualityProcessor> timerProvider, Provider<DeficiencyService> surfaceProvider, Provider<ActivePeriodProcessor> renderProvider, Provider<InterstitialScheduler> licenseProvider, Provider<InterstitialsProcessingService2> keyProvider, Provider<RetryPlaybackAttemptEmitter> metadataProvider, Provider<DrmPreloader> dataProvider, Provider<ProducerReferenceTimeListener> eventBusProvider, Provider<LiveEdgeProvider> outputProvider) {
        return new PlayerFactory(sessionProvider, trackProvider, configProvider, eventProvider, bufferProvider, playbackProvider, timingProvider, audioProvider, videoProvider, textTrackProvider, cueProvider, adProvider, drmProvider, networkProvider, qualityProvider, analyticsProvider, httpProvider, seekProvider, positionProvider, stateProvider, subtitleProvider, subtitleStoreProvider, subtitleRenderProvider, cueRenderProvider, sourceProvider, playlistProvider, sourceManagerProvider, timeShiftProvider, timerProvider, surfaceProvider, renderProvider, licenseProvider, keyProvider, metadataProvider, dataProvider, eventBusProvider, outputProvider);
    }

    /**
     * Builds a SourceBundle directly from already created values, without any provider. get() also
     * routes through here, so any change to the SourceBundle constructor needs matching edits
     * here, in get(), in create and in the constructor.
     */
    public static SourceBundle newInstance(ExoPlayerAdapter exoPlayerAdapter, SourceStore sourceStore, CastSourceListener castSourceListener, DurationTracker durationTracker, SourceListener sourceListener, ThumbnailService thumbnailService, InterstitialSchedules interstitialSchedules, MediaSourceProvider mediaSourceProvider, AvailableVideoQualityProcessor availableVideoQualityProcessor, DashEventStreamMetadataTranslator dashEventStreamMetadataTranslator, ScteMetadataTranslator scteMetadataTranslator, DateRangeMetadataTranslator dateRangeMetadataTranslator, DvrWindowListener dvrWindowListener, Disposable2 disposable, DrmSessionManagerProvider2 drmSessionManagerProvider2, LoaderFactory loaderFactory, BufferLevelProvider bufferLevelProvider, DownloadQualityListener downloadQualityListener, MediaTrackSelector mediaTrackSelector, TrackChangeTracker trackChangeTracker, SelectedVideoQualityProcessor selectedVideoQualityProcessor, AvailableSubtitleTrackProcessor availableSubtitleTrackProcessor, SelectedSubtitleTrackProcessor selectedSubtitleTrackProcessor, ForcedSubtitleTrackProcessor forcedSubtitleTrackProcessor, AudioTrackIdStorage audioTrackIdStorage, AvailableAudioProcessor availableAudioProcessor, SelectedAudioProcessor selectedAudioProcessor, PreferredAudioProcessor preferredAudioProcessor, AutoPreferredAudioQualityProcessor autoPreferredAudioQualityProcessor, DeficiencyService deficiencyService, ActivePeriodProcessor activePeriodProcessor, InterstitialScheduler interstitialScheduler, InterstitialsProcessingService2 interstitialsProcessingService, RetryPlaybackAttemptEmitter retryPlaybackAttemptEmitter, DrmPreloader drmPreloader, ProducerReferenceTimeListener producerReferenceTimeListener, LiveEdgeProvider liveEdgeProvider) {
        return new SourceBundle(exoPlayerAdapter, sourceStore, castSourceListener, durationTracker, sourceListener, thumbnailService, interstitialSchedules, mediaSourceProvider, availableVideoQualityProcessor, dashEventStreamMetadataTranslator, scteMetadataTranslator, dateRangeMetadataTranslator, dvrWindowListener, disposable, drmSessionManagerProvider2, loaderFactory, bufferLevelProvider, downloadQualityListener, mediaTrackSelector, trackChangeTracker, selectedVideoQualityProcessor, availableSubtitleTrackProcessor, selectedSubtitleTrackProcessor, forcedSubtitleTrackProcessor, audioTrackIdStorage, availableAudioProcessor, selectedAudioProcessor, preferredAudioProcessor, autoPreferredAudioQualityProcessor, deficiencyService, activePeriodProcessor, interstitialScheduler, interstitialsProcessingService, retryPlaybackAttemptEmitter, drmPreloader, producerReferenceTimeListener, liveEdgeProvider);
    }
}
