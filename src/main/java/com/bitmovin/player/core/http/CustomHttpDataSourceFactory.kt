/*
 * Builds Media3 HTTP data sources, each a RedirectTrackingDataSource that gets the default request
 * properties passed in by the base factory and this factory's ad-tag redirection flag.
 */
package com.bitmovin.player.core.http

import com.bitmovin.media3.datasource.HttpDataSource

internal class CustomHttpDataSourceFactory(
    private val enableAdTagRedirection: Boolean,
) : HttpDataSource.BaseFactory() {

    /**
     * Lets callers supply how a factory is built for a given redirection flag.
     */
    fun interface CustomHttpDataSourceFactoryCreator {
        fun create(enableAdTagRedirection: Boolean): CustomHttpDataSourceFactory
    }

    override fun createDataSourceInternal(defaultRequestProperties: HttpDataSource.RequestProperties): HttpDataSource {
        return RedirectTrackingDataSource(
            false,
            defaultRequestProperties,
            null,
            false,
            enableAdTagRedirection,
        )
    }
}
