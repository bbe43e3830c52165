/*
 * Builds CastQueue objects from a list and a RemoteControlConfig, taking the SourceRequest.Factory
 * from a provider at each createQueue call instead of from the caller.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.casting.RemoteControlConfig;

import dagger.internal.Provider;

import java.util.List;

public final class CastQueueFactory {
    private final Provider<SourceRequest.Factory> sourceRequestFactoryProvider;

    private CastQueueFactory(Provider<SourceRequest.Factory> sourceRequestFactoryProvider) {
        this.sourceRequestFactoryProvider = sourceRequestFactoryProvider;
    }

    /**
     * The list is raw-typed and passed straight through, so its element type is not checked here.
     */
    public CastQueue createQueue(List list, RemoteControlConfig remoteControlConfig) {
        return create(list, remoteControlConfig, this.sourceRequestFactoryProvider.get());
    }

    public static CastQueueFactory create(Provider<SourceRequest.Factory> sourceRequestFactoryProvider) {
        return new CastQueueFactory(sourceRequestFactoryProvider);
    }

    /**
     * Static path for callers that already hold a SourceRequest.Factory.
     */
    public static CastQueue create(List list, RemoteControlConfig remoteControlConfig, SourceRequest.Factory sourceRequestFactory) {
        return new CastQueue(list, remoteControlConfig, sourceRequestFactory);
    }
}
