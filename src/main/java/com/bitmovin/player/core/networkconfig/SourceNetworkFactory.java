/*
 * Dagger factory for the AnalyticsCollector: create keeps the single provider, and each call to
 * get builds a new collector with the no-argument constructor, so two calls give two separate
 * collectors.
 */
package com.bitmovin.player.core.networkconfig;

import com.bitmovin.player.core.analytics.AnalyticsCollector;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the engine's analytics collector.
 */
public final class SourceNetworkFactory implements Factory<AnalyticsCollector> {
    private final Provider networkConfigProvider;

    private SourceNetworkFactory(Provider networkConfigProvider) {
        this.networkConfigProvider = networkConfigProvider;
    }

    public static SourceNetworkFactory create(Provider networkConfigProvider) {
        return new SourceNetworkFactory(networkConfigProvider);
    }

    @Override
    public AnalyticsCollector get() {
        return new AnalyticsCollector();
    }
}
