/*
 * Factory whose get builds a new LoaderFactory from the ConfigService its single provider
 * supplies; create wraps the provider and newInstance does the construction.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.core.source2.ConfigService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SourceFactory implements Factory {
    private final Provider configServiceProvider;

    private SourceFactory(Provider provider) {
        this.configServiceProvider = provider;
    }

    @Override
    public LoaderFactory get() {
        // Throws ClassCastException if the provider yields anything other than a ConfigService.
        return newInstance((ConfigService) this.configServiceProvider.get());
    }

    public static SourceFactory create(Provider provider) {
        return new SourceFactory(provider);
    }

    public static LoaderFactory newInstance(ConfigService configService) {
        return new LoaderFactory(configService);
    }
}
