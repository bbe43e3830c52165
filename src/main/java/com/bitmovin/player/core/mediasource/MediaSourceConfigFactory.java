/*
 * Supplies the source's LoaderFactory from the ConfigService that its single provider yields.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.core.source2.ConfigService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the LoaderFactory of the source's media.
 */
public final class MediaSourceConfigFactory implements Factory<LoaderFactory> {
    /**
     * Yields the ConfigService, which get() casts to that type and passes on.
     */
    private final Provider sourceProvider;

    private MediaSourceConfigFactory(Provider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static MediaSourceConfigFactory create(Provider sourceProvider) {
        return new MediaSourceConfigFactory(sourceProvider);
    }

    @Override
    public LoaderFactory get() {
        // Construction is delegated to SourceFactory.newInstance, and the provider is read again
        // on every call.
        return SourceFactory.newInstance((ConfigService) sourceProvider.get());
    }
}
