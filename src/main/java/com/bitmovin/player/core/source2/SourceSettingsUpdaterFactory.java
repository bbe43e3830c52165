/*
 * Dagger factory that builds a new AdCodecCoordinator on each get from six providers, read in
 * constructor order. They supply the PlayerStore, an AdPlaybackSource, the ExoPlayerAdapter, an
 * EventEmitter2, the ExoPlayerConfig and a CoroutineScopeProvider. create only stores the
 * providers, so building this factory resolves none of them.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.exoplayer.ExoPlayerConfig;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's AdCodecCoordinator, the codec coordinator of the playback session.
 */
public final class SourceSettingsUpdaterFactory implements Factory<AdCodecCoordinator> {
    private final Provider playlistStoreProvider;
    /**
     * As the casts in get show, sourceSettingsProvider supplies the AdPlaybackSource and
     * playlistScopeProvider supplies the CoroutineScopeProvider.
     */
    private final Provider sourceSettingsProvider;
    private final Provider playbackProvider;
    private final Provider eventEmitterProvider;
    private final Provider exoPlayerConfigProvider;
    private final Provider playlistScopeProvider;

    private SourceSettingsUpdaterFactory(Provider playlistStoreProvider, Provider sourceSettingsProvider, Provider playbackProvider, Provider eventEmitterProvider, Provider exoPlayerConfigProvider, Provider playlistScopeProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.sourceSettingsProvider = sourceSettingsProvider;
        this.playbackProvider = playbackProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.exoPlayerConfigProvider = exoPlayerConfigProvider;
        this.playlistScopeProvider = playlistScopeProvider;
    }

    public static SourceSettingsUpdaterFactory create(Provider playlistStoreProvider, Provider sourceSettingsProvider, Provider playbackProvider, Provider eventEmitterProvider, Provider exoPlayerConfigProvider, Provider playlistScopeProvider) {
        return new SourceSettingsUpdaterFactory(playlistStoreProvider, sourceSettingsProvider, playbackProvider, eventEmitterProvider, exoPlayerConfigProvider, playlistScopeProvider);
    }

    @Override
    public AdCodecCoordinator get() {
        // Here the scope provider is the last argument, while DvrRecoveryService takes it first. A
        // binding that does not match its cast fails here with a ClassCastException.
        return new AdCodecCoordinator((PlayerStore) playlistStoreProvider.get(), (AdPlaybackSource) sourceSettingsProvider.get(), (ExoPlayerAdapter) playbackProvider.get(), (EventEmitter2) eventEmitterProvider.get(), (ExoPlayerConfig) exoPlayerConfigProvider.get(), (CoroutineScopeProvider) playlistScopeProvider.get());
    }
}
