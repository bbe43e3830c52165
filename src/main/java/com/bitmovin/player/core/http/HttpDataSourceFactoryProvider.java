/*
 * Contract that yields an HttpDataSource.Factory for a given network engine, with caching either
 * allowed or not by default.
 */
package com.bitmovin.player.core.http;

import com.bitmovin.media3.datasource.HttpDataSource;
import com.bitmovin.player.api.source.NetworkEngine;

public interface HttpDataSourceFactoryProvider {
    HttpDataSource.Factory createHttpDataSourceFactory(
            NetworkEngine networkEngine,
            boolean allowCachingByDefault
    );
}
