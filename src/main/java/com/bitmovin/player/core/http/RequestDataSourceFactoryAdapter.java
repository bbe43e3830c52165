/*
 * Implements TrackingFactoryCreator by handing each create call, with its arguments unchanged, to
 * the wrapped RequestDataSourceFactory. It also offers a Dagger provider around a single adapter.
 */
package com.bitmovin.player.core.http;

import com.bitmovin.media3.datasource.HttpDataSource;
import com.bitmovin.player.api.network.HttpRequestType;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class RequestDataSourceFactoryAdapter implements TrackingDataSourceFactory.TrackingFactoryCreator {
    private final RequestDataSourceFactory requestDataSourceFactory;

    /**
     * The constructor is package-private, so the static create is the way to obtain an adapter
     * from outside the package.
     */
    RequestDataSourceFactoryAdapter(RequestDataSourceFactory requestDataSourceFactory) {
        this.requestDataSourceFactory = requestDataSourceFactory;
    }

    @Override
    public TrackingDataSourceFactory create(
            HttpRequestType httpRequestType,
            HttpDataSource.Factory baseDataSourceFactory,
            TrackingHttpDataSource.TrackingCallback trackingCallback
    ) {
        return requestDataSourceFactory.createDataSource(
                httpRequestType,
                baseDataSourceFactory,
                trackingCallback
        );
    }

    public static Provider create(RequestDataSourceFactory requestDataSourceFactory) {
        // InstanceFactory returns this same adapter from every get.
        return InstanceFactory.create(new RequestDataSourceFactoryAdapter(requestDataSourceFactory));
    }
}
