/*
 * Creates a RetryPlaybackHandler from seven untyped providers. create keeps them in final fields,
 * and every get() resolves each provider once, casts the values in a fixed order and constructs a
 * new handler, so no handler is kept here between calls.
 */
package com.bitmovin.player.core.recovery;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.exoplayer.ExoPlayerConfig;
import com.bitmovin.player.core.source2.AdPlaybackSource;
import com.bitmovin.player.core.source2.ExoPlayerErrorTranslator;
import com.bitmovin.player.core.source2.SourceProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's RetryPlaybackHandler, which handles the engine's playback exceptions.
 */
public final class RecoveryManagerFactory implements Factory<RetryPlaybackHandler> {
    /**
     * First constructor argument, cast to PlayerConfig.
     */
    private final Provider configProvider;
    /**
     * Second argument, cast to PlayerStore.
     */
    private final Provider playlistStoreProvider;
    /**
     * Third argument, cast to ExoPlayerErrorTranslator.
     */
    private final Provider sourceFactoriesProvider;
    /**
     * Fourth argument, cast to SourceProvider.
     */
    private final Provider playlistBuilderProvider;
    /**
     * Fifth argument, cast to ExceptionRecoveryHandler.
     */
    private final Provider recoveryProvider;
    /**
     * Sixth argument, cast to ExoPlayerConfig.
     */
    private final Provider exoPlayerConfigProvider;
    /**
     * Seventh argument, cast to AdPlaybackSource.
     */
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
    public RetryPlaybackHandler get() {
        // The casts follow constructor order, not the field names. A provider of the wrong type
        // throws ClassCastException here, and a null provider throws NullPointerException here.
        return new RetryPlaybackHandler((PlayerConfig) configProvider.get(), (PlayerStore) playlistStoreProvider.get(), (ExoPlayerErrorTranslator) sourceFactoriesProvider.get(), (SourceProvider) playlistBuilderProvider.get(), (ExceptionRecoveryHandler) recoveryProvider.get(), (ExoPlayerConfig) exoPlayerConfigProvider.get(), (AdPlaybackSource) sourceSettingsProvider.get());
    }
}
