/*
 * Dagger factory that builds a new DvrRecoveryService on each get from six providers. They supply
 * a CoroutineScopeProvider, the ExoPlayerAdapter, an EventEmitter2, the SourceProvider, the
 * PlayerStore and a LiveOffsetTranslator. create only stores the providers, and get resolves them
 * in the constructor's order.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.sourcestate.PlayerStore;
import com.bitmovin.player.core.timeline.LiveOffsetTranslator;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's DvrRecoveryService, which prepares the engine again when playback fell behind the live window.
 */
public final class SourcePlaybackFactory implements Factory {
    /**
     * As the casts in get show, playlistBuilderProvider supplies the SourceProvider and
     * playbackTimelineProvider supplies the LiveOffsetTranslator.
     */
    private final Provider playlistScopeProvider;
    private final Provider playbackProvider;
    private final Provider eventEmitterProvider;
    private final Provider playlistBuilderProvider;
    private final Provider playlistStoreProvider;
    private final Provider playbackTimelineProvider;

    private SourcePlaybackFactory(Provider playlistScopeProvider, Provider playbackProvider, Provider eventEmitterProvider, Provider playlistBuilderProvider, Provider playlistStoreProvider, Provider playbackTimelineProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playbackProvider = playbackProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.playbackTimelineProvider = playbackTimelineProvider;
    }

    public static SourcePlaybackFactory create(Provider playlistScopeProvider, Provider playbackProvider, Provider eventEmitterProvider, Provider playlistBuilderProvider, Provider playlistStoreProvider, Provider playbackTimelineProvider) {
        return new SourcePlaybackFactory(playlistScopeProvider, playbackProvider, eventEmitterProvider, playlistBuilderProvider, playlistStoreProvider, playbackTimelineProvider);
    }

    @Override
    public DvrRecoveryService get() {
        // The scope provider is the first argument. A provider bound to another type fails here
        // with a ClassCastException rather than at create.
        return new DvrRecoveryService((CoroutineScopeProvider) playlistScopeProvider.get(), (ExoPlayerAdapter) playbackProvider.get(),
                (EventEmitter2) eventEmitterProvider.get(), (SourceProvider) playlistBuilderProvider.get(),
                (PlayerStore) playlistStoreProvider.get(), (LiveOffsetTranslator) playbackTimelineProvider.get());
    }
}
