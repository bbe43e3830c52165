package com.bitmovin.player.core.recovery;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's recoveryManagerProvider binding (core/di/PlayerComponentFactory).
 */
public final class RecoveryManagerFactory implements Factory {
    private final Provider configProvider;
    private final Provider playlistStoreProvider;
    private final Provider sourceFactoriesProvider;
    private final Provider playlistBuilderProvider;
    private final Provider recoveryProvider;
    private final Provider exoPlayerConfigProvider;
    private final Provider sourceSettingsProvider;

    private RecoveryManagerFactory(Provider configProvider, Provider playlistStoreProvider, Provider sourceFactoriesProvider, Provider playlistBuilderProvider, Provider recoveryProvider, Provider exoPlayerConfigProvider, Provider sourceSettingsProvider) {
        this.configProvider = configProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.sourceFactoriesProvider = sourceFactoriesProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.recoveryProvider = recoveryProvider;
        this.exoPlayerConfigProvider = exoPlayerConfigProvider;
        this.sourceSettingsProvider = sourceSettingsProvider;
    }

    public static RecoveryManagerFactory create(Provider configProvider, Provider playlistStoreProvider, Provider sourceFactoriesProvider, Provider playlistBuilderProvider, Provider recoveryProvider, Provider exoPlayerConfigProvider, Provider sourceSettingsProvider) {
        return new RecoveryManagerFactory(configProvider, playlistStoreProvider, sourceFactoriesProvider, playlistBuilderProvider, recoveryProvider, exoPlayerConfigProvider, sourceSettingsProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("RecoveryManagerFactory");
    }
}
