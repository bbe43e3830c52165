/*
 * Adapts CachingDataSourceFactory to the CustomHttpDataSourceFactoryCreator interface by
 * forwarding create to createDataSource. It also wraps a single adapter in a Dagger provider.
 */
package com.bitmovin.player.core.http;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CachingDataSourceFactoryAdapter implements CustomHttpDataSourceFactory.CustomHttpDataSourceFactoryCreator  {
    private final CachingDataSourceFactory factory;

    CachingDataSourceFactoryAdapter(CachingDataSourceFactory factory) {
        this.factory = factory;
    }

    @Override
    public CustomHttpDataSourceFactory create(boolean allowCachingByDefault) {
        return factory.createDataSource(allowCachingByDefault);
    }

    public static Provider create(CachingDataSourceFactory factory) {
        // InstanceFactory returns this one adapter from every get, so every injection point shares
        // it.
        return InstanceFactory.create(new CachingDataSourceFactoryAdapter(factory));
    }
}
