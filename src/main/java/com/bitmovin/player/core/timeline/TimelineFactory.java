/*
 * Builds the playlist's live latency controller from eight dependencies: coroutine scope, player
 * store, event emitter, config service, engine adapter, a TargetSynchronizer that pulls a drifted
 * live stream back to its target latency, a LiveOffsetTranslator for the engine's offsets, and a
 * source provider. Each get resolves all eight and constructs a new controller.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.source2.ConfigService;
import com.bitmovin.player.core.source2.SourceProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's LiveLatencyController.
 */
public final class TimelineFactory implements Factory {
    /**
     * Cast types in get: sourceProvider to ConfigService, timelineNetworkProvider to
     * TargetSynchronizer, playbackTimelineProvider to LiveOffsetTranslator,
     * playlistBuilderProvider to SourceProvider; a provider yielding anything else throws
     * ClassCastException there.
     */
    private final Provider playlistScopeProvider;
    private final Provider playlistStoreProvider;
    private final Provider eventEmitterProvider;
    private final Provider sourceProvider;
    private final Provider playbackProvider;
    private final Provider timelineNetworkProvider;
    private final Provider playbackTimelineProvider;
    private final Provider playlistBuilderProvider;

    private TimelineFactory(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider eventEmitterProvider, Provider sourceProvider, Provider playbackProvider, Provider timelineNetworkProvider, Provider playbackTimelineProvider, Provider playlistBuilderProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.sourceProvider = sourceProvider;
        this.playbackProvider = playbackProvider;
        this.timelineNetworkProvider = timelineNetworkProvider;
        this.playbackTimelineProvider = playbackTimelineProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
    }

    /**
     * Eight providers in one fixed order, the same as the constructor and the casts in get.
     */
    public static TimelineFactory create(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider eventEmitterProvider, Provider sourceProvider, Provider playbackProvider, Provider timelineNetworkProvider, Provider playbackTimelineProvider, Provider playlistBuilderProvider) {
        return new TimelineFactory(playlistScopeProvider, playlistStoreProvider, eventEmitterProvider, sourceProvider, playbackProvider, timelineNetworkProvider, playbackTimelineProvider, playlistBuilderProvider);
    }

    @Override
    public Object get() {
        // Resolved left to right on every call, so there are eight provider lookups per
        // controller; the result is typed Object.
        return new LiveLatencyController((CoroutineScopeProvider) playlistScopeProvider.get(), (PlayerStore) playlistStoreProvider.get(),
                (EventEmitter2) eventEmitterProvider.get(), (ConfigService) sourceProvider.get(),
                (ExoPlayerAdapter) playbackProvider.get(), (TargetSynchronizer) timelineNetworkProvider.get(),
                (LiveOffsetTranslator) playbackTimelineProvider.get(), (SourceProvider) playlistBuilderProvider.get());
    }
}
