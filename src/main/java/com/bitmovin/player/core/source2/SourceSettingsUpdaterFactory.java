package com.bitmovin.player.core.source2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's sourceSettingsUpdaterProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceSettingsUpdaterFactory implements Factory {
    private final Provider playlistStoreProvider;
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
    public Object get() {
        throw new UnsupportedOperationException("SourceSettingsUpdaterFactory");
    }
}
