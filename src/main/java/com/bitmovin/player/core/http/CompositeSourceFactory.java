/*
 * Dagger factory that resolves three providers on each get and passes their objects, in a fixed
 * order, to a new HttpDataSourceFactorySelector.
 */
package com.bitmovin.player.core.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CompositeSourceFactory implements Factory {
    /**
     * The three providers must yield, in this order, a CronetDataSourceFactoryProvider, a
     * CustomHttpDataSourceFactoryCreator and a DefaultHttpDataSourceFactoryProvider, whatever
     * their names suggest. These are the types produced by DefaultComponentFactory,
     * CachingDataSourceFactoryAdapter and ComponentFactory.
     */
    private final Provider defaultComponentProvider;
    private final Provider cachingFactoryProvider;
    private final Provider componentProvider;

    private CompositeSourceFactory(Provider defaultComponentProvider, Provider cachingFactoryProvider, Provider componentProvider) {
        this.defaultComponentProvider = defaultComponentProvider;
        this.cachingFactoryProvider = cachingFactoryProvider;
        this.componentProvider = componentProvider;
    }

    @Override
    public HttpDataSourceFactorySelector get() {
        // Each cast throws ClassCastException here if a provider is bound to another type. Nothing
        // is cached, so every call yields a new selector.
        return newInstance((CronetDataSourceFactoryProvider) defaultComponentProvider.get(), (CustomHttpDataSourceFactory.CustomHttpDataSourceFactoryCreator) cachingFactoryProvider.get(), (DefaultHttpDataSourceFactoryProvider) componentProvider.get());
    }

    public static CompositeSourceFactory create(Provider defaultComponentProvider, Provider cachingFactoryProvider, Provider componentProvider) {
        return new CompositeSourceFactory(defaultComponentProvider, cachingFactoryProvider, componentProvider);
    }

    public static HttpDataSourceFactorySelector newInstance(CronetDataSourceFactoryProvider defaultComponent, CustomHttpDataSourceFactory.CustomHttpDataSourceFactoryCreator cachingDataSourceFactory, DefaultHttpDataSourceFactoryProvider component) {
        return new HttpDataSourceFactorySelector(defaultComponent, cachingDataSourceFactory, component);
    }
}
