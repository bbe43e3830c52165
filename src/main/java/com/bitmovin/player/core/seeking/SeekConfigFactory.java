package com.bitmovin.player.core.seeking;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's seekConfigProvider binding (core/di/PlayerComponentFactory).
 */
public final class SeekConfigFactory implements Factory {
    private final Provider playlistMetricsProvider;

    private SeekConfigFactory(Provider playlistMetricsProvider) {
        this.playlistMetricsProvider = playlistMetricsProvider;
    }

    public static SeekConfigFactory create(Provider playlistMetricsProvider) {
        return new SeekConfigFactory(playlistMetricsProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SeekConfigFactory");
    }
}
