/*
 * Extends DataSource.Factory with a method that creates a data source for a given HttpRequestType.
 */
package com.bitmovin.player.core.http;

import com.bitmovin.media3.datasource.DataSource;
import com.bitmovin.player.api.network.HttpRequestType;

public interface TypedDataSourceFactory extends DataSource.Factory {
    DataSource createRequestDataSource(HttpRequestType httpRequestType);
}
