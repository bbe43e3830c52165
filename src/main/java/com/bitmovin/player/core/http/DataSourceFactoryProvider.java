/*
 * Dagger factory that assembles a DefaultNetworkDataSourceFactory from seven injected
 * collaborators. These are the Android context, a bandwidth meter, and the factories for HTTP
 * engines, network-path fallback, preprocessing, tracking and routing. get pulls one object from
 * each provider and passes them in a fixed order, building a new result on every call.
 */
package com.bitmovin.player.core.http;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DataSourceFactoryProvider implements Factory {
    /**
     * The provider names do not tell what they yield; only the casts in get define that, by
     * position. The constructor, create, get and newInstance must therefore keep the same argument
     * order.
     */
    private final Provider contextProvider;
    private final Provider connectionPolicyProvider;
    private final Provider engineProvider;
    private final Provider listenerFactoryProvider;
    private final Provider sourceFactoryProvider;
    private final Provider requestFactoryProvider;
    private final Provider routingFactoryProvider;

    private DataSourceFactoryProvider(Provider contextProvider, Provider connectionPolicyProvider, Provider engineProvider, Provider listenerFactoryProvider, Provider sourceFactoryProvider, Provider requestFactoryProvider, Provider routingFactoryProvider) {
        this.contextProvider = contextProvider;
        this.connectionPolicyProvider = connectionPolicyProvider;
        this.engineProvider = engineProvider;
        this.listenerFactoryProvider = listenerFactoryProvider;
        this.sourceFactoryProvider = sourceFactoryProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.routingFactoryProvider = routingFactoryProvider;
    }

    @Override
    public DefaultNetworkDataSourceFactory get() {
        // Each cast throws ClassCastException at this call, not at construction, when a provider
        // is bound to the wrong type. For example, connectionPolicyProvider must yield a
        // TransferTrackingBandwidthMeter and routingFactoryProvider a
        // ContextDataSourceProvider.Factory2.
        return newInstance((Context) contextProvider.get(), (TransferTrackingBandwidthMeter) connectionPolicyProvider.get(), (HttpDataSourceFactoryProvider) engineProvider.get(), (NetworkPathFallbackDataSourceFactory.NetworkPathFallbackFactoryCreator) listenerFactoryProvider.get(), (PreprocessingHttpDataSourceFactory.PreprocessingHttpDataSourceFactoryProvider) sourceFactoryProvider.get(), (TrackingDataSourceFactory.TrackingFactoryCreator) requestFactoryProvider.get(), (ContextDataSourceProvider.Factory2) routingFactoryProvider.get());
    }

    public static DataSourceFactoryProvider create(Provider contextProvider, Provider connectionPolicyProvider, Provider engineProvider, Provider listenerFactoryProvider, Provider sourceFactoryProvider, Provider requestFactoryProvider, Provider routingFactoryProvider) {
        return new DataSourceFactoryProvider(contextProvider, connectionPolicyProvider, engineProvider, listenerFactoryProvider, sourceFactoryProvider, requestFactoryProvider, routingFactoryProvider);
    }

    /**
     * Static entry point for callers that already hold the collaborators, bypassing the providers.
     * The arguments go to the constructor unchanged and in the same order.
     */
    public static DefaultNetworkDataSourceFactory newInstance(Context context, TransferTrackingBandwidthMeter connectionPolicy, HttpDataSourceFactoryProvider engine, NetworkPathFallbackDataSourceFactory.NetworkPathFallbackFactoryCreator listenerFactory, PreprocessingHttpDataSourceFactory.PreprocessingHttpDataSourceFactoryProvider sourceFactory, TrackingDataSourceFactory.TrackingFactoryCreator requestFactory, ContextDataSourceProvider.Factory2 routingFactory) {
        return new DefaultNetworkDataSourceFactory(context, connectionPolicy, engine, listenerFactory, sourceFactory, requestFactory, routingFactory);
    }
}
