package com.bitmovin.player.core.seeking;

import com.bitmovin.player.api.PlaybackConfig;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playback config whose seek mode the source's seeks take: the default one.
 */
public final class SeekConfigFactory implements Factory<PlaybackConfig> {
    private final Provider playlistMetricsProvider;

    private SeekConfigFactory(Provider playlistMetricsProvider) {
        this.playlistMetricsProvider = playlistMetricsProvider;
    }

    public static SeekConfigFactory create(Provider playlistMetricsProvider) {
        return new SeekConfigFactory(playlistMetricsProvider);
    }

    @Override
    public PlaybackConfig get() {
        return new PlaybackConfig();
    }
}
