/*
 * Dagger factory that builds a RenderedFrameRateService from two injected providers. create wraps
 * the providers, and get reads both of them each time it is called.
 */
package com.bitmovin.player.core.audio;

import com.bitmovin.player.core.exoplayer.RendererReportProcessor;
import com.bitmovin.player.core.time.TimeProvider;
import com.bitmovin.player.core.video.RenderedFrameRateService;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's RenderedFrameRateService, which counts the frames that the renderers render.
 */
public final class ExoPlayerMetricsFactory implements Factory {
    private final Provider exoPlayerProvider;
    private final Provider metricsProvider;

    private ExoPlayerMetricsFactory(Provider exoPlayerProvider, Provider metricsProvider) {
        this.exoPlayerProvider = exoPlayerProvider;
        this.metricsProvider = metricsProvider;
    }

    public static ExoPlayerMetricsFactory create(Provider exoPlayerProvider, Provider metricsProvider) {
        return new ExoPlayerMetricsFactory(exoPlayerProvider, metricsProvider);
    }

    @Override
    public RenderedFrameRateService get() {
        // Each call builds a new service. The providers are raw, so each result is cast; a
        // provider bound to another type fails here with a ClassCastException rather than at
        // compile time.
        return new RenderedFrameRateService((RendererReportProcessor) exoPlayerProvider.get(), (TimeProvider) metricsProvider.get());
    }
}
