package com.bitmovin.player.core.exoplayer;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's playbackProvider binding (core/di/PlayerComponentFactory).
 */
public final class PlaybackFactory implements Factory {
    private final Provider contextProvider;
    private final Provider sourceStateManagerProvider;
    private final Provider subtitleProvider;
    private final Provider eventEmitterProvider;
    private final Provider adaptiveTrackSelectorProvider;
    private final Provider macroProvider;
    private final Provider sourceNetworkProvider;
    private final Provider exoPlayerProvider;
    private final Provider downloadManagerProvider;
    private final Provider rendererProvider;
    private final Provider recoveryProvider;
    private final Provider exoPlayerConfigProvider;

    private PlaybackFactory(Provider contextProvider, Provider sourceStateManagerProvider, Provider subtitleProvider, Provider eventEmitterProvider, Provider adaptiveTrackSelectorProvider, Provider macroProvider, Provider sourceNetworkProvider, Provider exoPlayerProvider, Provider downloadManagerProvider, Provider rendererProvider, Provider recoveryProvider, Provider exoPlayerConfigProvider) {
        this.contextProvider = contextProvider;
        this.sourceStateManagerProvider = sourceStateManagerProvider;
        this.subtitleProvider = subtitleProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.adaptiveTrackSelectorProvider = adaptiveTrackSelectorProvider;
        this.macroProvider = macroProvider;
        this.sourceNetworkProvider = sourceNetworkProvider;
        this.exoPlayerProvider = exoPlayerProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.rendererProvider = rendererProvider;
        this.recoveryProvider = recoveryProvider;
        this.exoPlayerConfigProvider = exoPlayerConfigProvider;
    }

    public static PlaybackFactory create(Provider contextProvider, Provider sourceStateManagerProvider, Provider subtitleProvider, Provider eventEmitterProvider, Provider adaptiveTrackSelectorProvider, Provider macroProvider, Provider sourceNetworkProvider, Provider exoPlayerProvider, Provider downloadManagerProvider, Provider rendererProvider, Provider recoveryProvider, Provider exoPlayerConfigProvider) {
        return new PlaybackFactory(contextProvider, sourceStateManagerProvider, subtitleProvider, eventEmitterProvider, adaptiveTrackSelectorProvider, macroProvider, sourceNetworkProvider, exoPlayerProvider, downloadManagerProvider, rendererProvider, recoveryProvider, exoPlayerConfigProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("PlaybackFactory");
    }
}
