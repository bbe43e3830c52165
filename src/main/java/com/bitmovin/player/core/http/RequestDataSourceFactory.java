/*
 * Creates a new TrackingDataSourceFactory for a request type, a base HTTP factory and a tracking
 * callback. Callers can use either the shared instance or the static create, and no state is kept
 * between calls.
 */
package com.bitmovin.player.core.http;

import com.bitmovin.media3.datasource.HttpDataSource;
import com.bitmovin.player.api.network.HttpRequestType;

public final class RequestDataSourceFactory {

    public TrackingDataSourceFactory createDataSource(
            HttpRequestType httpRequestType,
            HttpDataSource.Factory baseDataSourceFactory,
            TrackingHttpDataSource.TrackingCallback trackingCallback
    ) {
        // Only forwards to the static create, which lets RequestDataSourceFactoryAdapter call it
        // through a held object.
        return create(
                httpRequestType,
                baseDataSourceFactory,
                trackingCallback
        );
    }

    public static RequestDataSourceFactory getInstance() {
        return Holder.instance;
    }

    public static TrackingDataSourceFactory create(
            HttpRequestType httpRequestType,
            HttpDataSource.Factory baseDataSourceFactory,
            TrackingHttpDataSource.TrackingCallback trackingCallback
    ) {
        return new TrackingDataSourceFactory(
                httpRequestType,
                baseDataSourceFactory,
                trackingCallback
        );
    }

    /**
     * Built once, by JVM class initialization, on the first getInstance call.
     */
    private abstract static class Holder {
        static final RequestDataSourceFactory instance = new RequestDataSourceFactory();
    }
}
