/*
 * Builds the live edge provider of a source as a LiveTimeShiftTracker, from the source store, the
 * engine adapter, the device clocks, the source scope and the player config.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.sourcestate.SourceStore;
import com.bitmovin.player.core.time.TimeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's live edge provider.
 */
public final class TimelineMetricsFactory implements Factory<LiveEdgeProvider> {
    private final Provider sourceStoreProvider;
    private final Provider playbackProvider;
    /**
     * Must yield a TimeProvider, the device's elapsed-realtime and epoch clocks.
     */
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

    /**
     * Argument order must match the casts in get: store, adapter, clock provider, scope, config.
     */
    public static TimelineMetricsFactory create(Provider sourceStoreProvider, Provider playbackProvider, Provider metricsProvider, Provider sourceScopeProvider, Provider configProvider) {
        return new TimelineMetricsFactory(sourceStoreProvider, playbackProvider, metricsProvider, sourceScopeProvider, configProvider);
    }

    @Override
    public LiveEdgeProvider get() {
        // Each call constructs a separate tracker, and since LiveEdgeProvider is Disposable,
        // disposing one leaves trackers from other calls untouched; arguments are resolved store,
        // adapter, clock, scope, config.
        return new LiveTimeShiftTracker((SourceStore) sourceStoreProvider.get(), (ExoPlayerAdapter) playbackProvider.get(), (TimeProvider) metricsProvider.get(), (CoroutineScopeProvider) sourceScopeProvider.get(), (PlayerConfig) configProvider.get());
    }
}
