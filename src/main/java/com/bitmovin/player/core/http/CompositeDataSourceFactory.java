/*
 * Keeps three providers and, on each get(), asks them for their factories and joins them through
 * CompositeSourceFactory.newInstance into the selector of HTTP data source factories.
 */
package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's HttpDataSourceFactorySelector from the Cronet, sticky-redirect and default HTTP factory providers.
 */
public final class CompositeDataSourceFactory implements Factory {
    /**
     * The providers are untyped; the casts in get() fix what each must give, and a provider bound
     * to another type fails there with a ClassCastException.
     */
    private final Provider defaultDataSourceProvider;
    private final Provider httpDataSourceProvider;
    private final Provider fileDataSourceProvider;

    private CompositeDataSourceFactory(Provider defaultDataSourceProvider, Provider httpDataSourceProvider, Provider fileDataSourceProvider) {
        this.defaultDataSourceProvider = defaultDataSourceProvider;
        this.httpDataSourceProvider = httpDataSourceProvider;
        this.fileDataSourceProvider = fileDataSourceProvider;
    }

    public static CompositeDataSourceFactory create(Provider defaultDataSourceProvider, Provider httpDataSourceProvider, Provider fileDataSourceProvider) {
        return new CompositeDataSourceFactory(defaultDataSourceProvider, httpDataSourceProvider, fileDataSourceProvider);
    }

    @Override
    public HttpDataSourceFactorySelector get() {
        // Argument order matters: defaultDataSourceProvider yields the Cronet provider,
        // httpDataSourceProvider the custom HTTP factory creator and fileDataSourceProvider the
        // default HTTP factory provider.
        return CompositeSourceFactory.newInstance((CronetDataSourceFactoryProvider) defaultDataSourceProvider.get(),
                (CustomHttpDataSourceFactory.CustomHttpDataSourceFactoryCreator) httpDataSourceProvider.get(),
                (DefaultHttpDataSourceFactoryProvider) fileDataSourceProvider.get());
    }
}
