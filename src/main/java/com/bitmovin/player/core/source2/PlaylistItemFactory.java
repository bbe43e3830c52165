package com.bitmovin.player.core.source2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's playlistItemProvider binding (core/di/PlayerComponentFactory).
 */
public final class PlaylistItemFactory implements Factory {
    private final Provider playlistStoreProvider;
    private final Provider eventEmitterProvider;
    private final Provider sourceProvider;
    private final Provider timelineProvider;
    private final Provider sourceTimelineProvider;
    private final Provider timelineConfigProvider;
    private final Provider liveProvider;
    private final Provider subtitleTrackProvider;
    private final Provider audioTrackProvider;
    private final Provider videoQualityProvider;
    private final Provider timeShiftProvider;
    private final Provider adManagerProvider;
    private final Provider adPlaybackProvider;
    private final Provider exoPlayerMetricsProvider;
    private final Provider sourceTransitionProvider;
    private final Provider recoveryManagerProvider;
    private final Provider sourceSettingsUpdaterProvider;
    private final Provider latencyControllerProvider;
    private final Provider vrControllerProvider;
    private final Provider vrManagerProvider;
    private final Provider adaptiveTrackSelectorProvider;
    private final Provider playbackProvider;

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

    public static PlaylistItemFactory create(Provider playlistStoreProvider, Provider eventEmitterProvider, Provider sourceProvider, Provider timelineProvider, Provider sourceTimelineProvider, Provider timelineConfigProvider, Provider liveProvider, Provider subtitleTrackProvider, Provider audioTrackProvider, Provider videoQualityProvider, Provider timeShiftProvider, Provider adManagerProvider, Provider adPlaybackProvider, Provider exoPlayerMetricsProvider, Provider sourceTransitionProvider, Provider recoveryManagerProvider, Provider sourceSettingsUpdaterProvider, Provider latencyControllerProvider, Provider vrControllerProvider, Provider vrManagerProvider, Provider adaptiveTrackSelectorProvider, Provider playbackProvider) {
        return new PlaylistItemFactory(playlistStoreProvider, eventEmitterProvider, sourceProvider, timelineProvider, sourceTimelineProvider, timelineConfigProvider, liveProvider, subtitleTrackProvider, audioTrackProvider, videoQualityProvider, timeShiftProvider, adManagerProvider, adPlaybackProvider, exoPlayerMetricsProvider, sourceTransitionProvider, recoveryManagerProvider, sourceSettingsUpdaterProvider, latencyControllerProvider, vrControllerProvider, vrManagerProvider, adaptiveTrackSelectorProvider, playbackProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("PlaylistItemFactory");
    }
}
