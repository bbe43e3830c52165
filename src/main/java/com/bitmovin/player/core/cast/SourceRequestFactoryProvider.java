/*
 * Adapts SourceRequestFactory to the SourceRequest.Factory interface and exposes the adapter as
 * the Dagger provider type that CastQueueFactory and CastControllerFactory take.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.casting.RemoteControlConfig;
import com.bitmovin.player.api.source.SourceConfig;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SourceRequestFactoryProvider implements SourceRequest.Factory {
    private final SourceRequestFactory sourceRequestFactory;

    SourceRequestFactoryProvider(SourceRequestFactory sourceRequestFactory) {
        this.sourceRequestFactory = sourceRequestFactory;
    }

    @Override
    public SourceRequest createRequest(SourceConfig sourceConfig, RemoteControlConfig remoteControlConfig) {
        return this.sourceRequestFactory.createRequest(sourceConfig, remoteControlConfig);
    }

    public static Provider<SourceRequest.Factory> create(SourceRequestFactory sourceRequestFactory) {
        // The provider always returns this one adapter, but every createRequest still builds a new
        // SourceRequest.
        return InstanceFactory.create(new SourceRequestFactoryProvider(sourceRequestFactory));
    }
}
