package com.bitmovin.player.core.timeline;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's timelineMetricsProvider binding (core/di/PlayerComponentFactory).
 */
public final class TimelineMetricsFactory implements Factory {
    private final Provider sourceStoreProvider;
    private final Provider playbackProvider;
    private final Provider metricsProvider;
    private final Provider sourceScopeProvider;
    private final Provider configProvider;

    private TimelineMetricsFactory(Provider sourceStoreProvider, Provider playbackProvider, Provider metricsProvider, Provider sourceScopeProvider, Provider configProvider) {
        this.sourceStoreProvider = sourceStoreProvider;
        this.playbackProvider = playbackProvider;
        this.metricsProvider = metricsProvider;
        this.sourceScopeProvider = sourceScopeProvider;
        this.configProvider = configProvider;
    }

    public static TimelineMetricsFactory create(Provider sourceStoreProvider, Provider playbackProvider, Provider metricsProvider, Provider sourceScopeProvider, Provider configProvider) {
        return new TimelineMetricsFactory(sourceStoreProvider, playbackProvider, metricsProvider, sourceScopeProvider, configProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("TimelineMetricsFactory");
    }
}
