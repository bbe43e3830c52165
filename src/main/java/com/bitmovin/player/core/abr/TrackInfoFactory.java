/*
 * Dagger factory that builds a SourceAbrParametersProvider from the SourceProvider held by its
 * single provider. Each call to get resolves that provider and returns a new instance, while
 * newInstance allows direct construction without a provider.
 */
package com.bitmovin.player.core.abr;

import com.bitmovin.player.core.source2.SourceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackInfoFactory implements Factory<SourceAbrParametersProvider> {
    private final Provider sourceProviderProvider;

    private TrackInfoFactory(Provider provider) {
        this.sourceProviderProvider = provider;
    }

    @Override
    public SourceAbrParametersProvider get() {
        return newInstance((SourceProvider) this.sourceProviderProvider.get());
    }

    public static TrackInfoFactory create(Provider provider) {
        return new TrackInfoFactory(provider);
    }

    public static SourceAbrParametersProvider newInstance(SourceProvider sourceProvider) {
        return new SourceAbrParametersProvider(sourceProvider);
    }
}
