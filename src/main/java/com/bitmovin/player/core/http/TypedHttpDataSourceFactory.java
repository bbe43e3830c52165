/*
 * Adds to HttpDataSource.Factory a method that creates an HTTP data source for a given
 * HttpRequestType.
 */
package com.bitmovin.player.core.http;

import com.bitmovin.media3.datasource.HttpDataSource;
import com.bitmovin.player.api.network.HttpRequestType;

public interface TypedHttpDataSourceFactory extends HttpDataSource.Factory {
    HttpDataSource createRequestHttpDataSource(HttpRequestType httpRequestType);
}
