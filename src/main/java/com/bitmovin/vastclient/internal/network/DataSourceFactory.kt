package com.bitmovin.vastclient.internal.network

/**
 * Factory to create data sources
 */
internal interface DataSourceFactory {
    /**
     * Create a new data source for a particular vast url
     */
    fun create(url: String): DataSource
}
