/*
 * Dagger factory that keeps 22 untyped providers. On every get() it asks each provider once, in
 * field order, casts the results and passes them by position to a new PlaybackFacade. That facade
 * is the type that PlaylistDelegateFactory takes through its playlistItemProvider. Its
 * ExoPlayerAdapter argument is the type that DefaultExoPlayerPlaybackStateTranslator listens on.
 * What each provider must yield is fixed by its cast in get(), not by its name.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.media3.exoplayer.recovery.ExoPlaybackExceptionHandler;
import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.core.abr.AdaptiveTrackSelector;
import com.bitmovin.player.core.ads.AdVolumeController;
import com.bitmovin.player.core.ads.AdsAdapter;
import com.bitmovin.player.core.audioquality.AudioQualityService;
import com.bitmovin.player.core.error.ExoPlayerErrorHandler;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.sourcestate.PlayerStore;
import com.bitmovin.player.core.subtitle.SubtitleDefaults;
import com.bitmovin.player.core.timeline.LiveSynchronizer;
import com.bitmovin.player.core.timeline.PlaybackTimeEmitter;
import com.bitmovin.player.core.timeline.PlaybackTimeSource;
import com.bitmovin.player.core.timeline.TargetLatencyHolder;
import com.bitmovin.player.core.video.FrameRateService;
import com.bitmovin.player.core.video.QualityConstants;
import com.bitmovin.player.core.vr.VrService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's PlaybackFacade, the local player of the playback session.
 */
public final class PlaylistItemFactory implements Factory<PlaybackFacade> {
    /**
     * These are untyped, so a provider that yields the wrong type fails with a ClassCastException
     * when get() runs, not when create() is called.
     */
    private final Provider playlistStoreProvider;
    private final Provider eventEmitterProvider;
    /**
     * Yields the ConfigService argument.
     */
    private final Provider sourceProvider;
    private final Provider timelineProvider;
    private final Provider sourceTimelineProvider;
    private final Provider timelineConfigProvider;
    /**
     * Yields the PlaybackService argument; PlaylistLoaderFactory's provider with the same name is
     * cast to that type too.
     */
    private final Provider liveProvider;
    private final Provider subtitleTrackProvider;
    /**
     * Yields QualityConstants, and the next provider yields AudioQualityService. Passing these two
     * to create() in swapped order compiles but fails the casts in get().
     */
    private final Provider audioTrackProvider;
    private final Provider videoQualityProvider;
    private final Provider timeShiftProvider;
    private final Provider adManagerProvider;
    private final Provider adPlaybackProvider;
    private final Provider exoPlayerMetricsProvider;
    private final Provider sourceTransitionProvider;
    /**
     * Yields the ExoPlaybackExceptionHandler; the provider before it yields the separate
     * ExoPlayerErrorHandler, and the two must stay in that order.
     */
    private final Provider recoveryManagerProvider;
    /**
     * Yields the CodecCoordinator argument, whose restoreMainContentCodec is a suspend function.
     */
    private final Provider sourceSettingsUpdaterProvider;
    private final Provider latencyControllerProvider;
    /**
     * Yields VrService, and the next provider yields VrApi.
     */
    private final Provider vrControllerProvider;
    private final Provider vrManagerProvider;
    private final Provider adaptiveTrackSelectorProvider;
    /**
     * Yields the ExoPlayerAdapter, the last constructor argument; PlaylistManagerFactory's
     * provider with the same name is cast to the same type.
     */
    private final Provider playbackProvider;

    /**
     * Private, so create() is the only way to get an instance. The providers are only stored here,
     * so building waits until get().
     */
    private PlaylistItemFactory(Provider playlistStoreProvider, Provider eventEmitterProvider, Provider sourceProvider, Provider timelineProvider, Provider sourceTimelineProvider, Provider timelineConfigProvider, Provider liveProvider, Provider subtitleTrackProvider, Provider audioTrackProvider, Provider videoQualityProvider, Provider timeShiftProvider, Provider adManagerProvider, Provider adPlaybackProvider, Provider exoPlayerMetricsProvider, Provider sourceTransitionProvider, Provider recoveryManagerProvider, Provider sourceSettingsUpdaterProvider, Provider latencyControllerProvider, Provider vrControllerProvider, Provider vrManagerProvider, Provider adaptiveTrackSelectorProvider, Provider playbackProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.sourceProvider = sourceProvider;
        this.timelineProvider = timelineProvider;
        this.sourceTimelineProvider = sourceTimelineProvider;
        this.timelineConfigProvider = timelineConfigProvider;
        this.liveProvider = liveProvider;
        this.subtitleTrackProvider = subtitleTrackProvider;
        this.audioTrackProvider = audioTrackProvider;
        this.videoQualityProvider = videoQualityProvider;
        this.timeShiftProvider = timeShiftProvider;
        this.adManagerProvider = adManagerProvider;
        this.adPlaybackProvider = adPlaybackProvider;
        this.exoPlayerMetricsProvider = exoPlayerMetricsProvider;
        this.sourceTransitionProvider = sourceTransitionProvider;
        this.recoveryManagerProvider = recoveryManagerProvider;
        this.sourceSettingsUpdaterProvider = sourceSettingsUpdaterProvider;
        this.latencyControllerProvider = latencyControllerProvider;
        this.vrControllerProvider = vrControllerProvider;
        this.vrManagerProvider = vrManagerProvider;
        this.adaptiveTrackSelectorProvider = adaptiveTrackSelectorProvider;
        this.playbackProvider = playbackProvider;
    }

    /**
     * The arguments must follow the field order, because get() maps each field to a PlaybackFacade
     * parameter purely by position.
     */
    public static PlaylistItemFactory create(Provider playlistStoreProvider, Provider eventEmitterProvider, Provider sourceProvider, Provider timelineProvider, Provider sourceTimelineProvider, Provider timelineConfigProvider, Provider liveProvider, Provider subtitleTrackProvider, Provider audioTrackProvider, Provider videoQualityProvider, Provider timeShiftProvider, Provider adManagerProvider, Provider adPlaybackProvider, Provider exoPlayerMetricsProvider, Provider sourceTransitionProvider, Provider recoveryManagerProvider, Provider sourceSettingsUpdaterProvider, Provider latencyControllerProvider, Provider vrControllerProvider, Provider vrManagerProvider, Provider adaptiveTrackSelectorProvider, Provider playbackProvider) {
        return new PlaylistItemFactory(playlistStoreProvider, eventEmitterProvider, sourceProvider, timelineProvider, sourceTimelineProvider, timelineConfigProvider, liveProvider, subtitleTrackProvider, audioTrackProvider, videoQualityProvider, timeShiftProvider, adManagerProvider, adPlaybackProvider, exoPlayerMetricsProvider, sourceTransitionProvider, recoveryManagerProvider, sourceSettingsUpdaterProvider, latencyControllerProvider, vrControllerProvider, vrManagerProvider, adaptiveTrackSelectorProvider, playbackProvider);
    }

    @Override
    public PlaybackFacade get() {
        // Builds a new PlaybackFacade on each call. The arguments are evaluated left to right, so
        // the providers run in field order. If one of them throws, the earlier ones have already
        // run and no facade is made.
        return new PlaybackFacade((PlayerStore) playlistStoreProvider.get(), (EventEmitter2) eventEmitterProvider.get(), (ConfigService) sourceProvider.get(), (LiveSynchronizer) timelineProvider.get(), (PlaybackTimeSource) sourceTimelineProvider.get(), (PlaybackTimeEmitter) timelineConfigProvider.get(), (PlaybackService) liveProvider.get(), (SubtitleDefaults) subtitleTrackProvider.get(), (QualityConstants) audioTrackProvider.get(), (AudioQualityService) videoQualityProvider.get(), (TargetLatencyHolder) timeShiftProvider.get(), (AdsAdapter) adManagerProvider.get(), (AdVolumeController) adPlaybackProvider.get(), (FrameRateService) exoPlayerMetricsProvider.get(), (ExoPlayerErrorHandler) sourceTransitionProvider.get(), (ExoPlaybackExceptionHandler) recoveryManagerProvider.get(), (CodecCoordinator) sourceSettingsUpdaterProvider.get(), (LowLatencyApi) latencyControllerProvider.get(), (VrService) vrControllerProvider.get(), (VrApi) vrManagerProvider.get(), (AdaptiveTrackSelector) adaptiveTrackSelectorProvider.get(), (ExoPlayerAdapter) playbackProvider.get());
    }
}
