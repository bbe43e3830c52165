/*
 * Chooses the base HTTP data source factory for a network engine. Cronet engines get a Cronet
 * factory straight away. For HttpURLConnection, the factory honours the cross-protocol redirect
 * setting and is either the sticky-redirect variant or media3's default, depending on
 * useStickyRedirects.
 */
package com.bitmovin.player.core.http

import com.bitmovin.media3.datasource.HttpDataSource
import com.bitmovin.player.api.source.NetworkEngine
import com.bitmovin.player.core.http.CustomHttpDataSourceFactory.CustomHttpDataSourceFactoryCreator

internal class HttpDataSourceFactorySelector(
    private val cronetFactoryProvider: CronetDataSourceFactoryProvider,
    private val stickyRedirectFactoryProvider: CustomHttpDataSourceFactoryCreator,
    private val defaultFactoryProvider: DefaultHttpDataSourceFactoryProvider,
) : HttpDataSourceFactoryProvider {
    override fun createHttpDataSourceFactory(
        engine: NetworkEngine,
        useStickyRedirects: Boolean,
    ): HttpDataSource.Factory {
        // The Cronet branch returns from inside the when, so neither useStickyRedirects nor the
        // redirect setting affects it.
        val allowCrossProtocolRedirects = when (engine) {
            is NetworkEngine.HttpURLConnection -> engine.allowCrossProtocolRedirects
            // A match on NetworkEngine.HttpURLConnection as a value, rather than an instance
            // check, disallows cross-protocol redirects.
            NetworkEngine.HttpURLConnection -> false
            is NetworkEngine.Cronet ->
                return cronetFactoryProvider.createDataSourceFactory(engine.cronetEngine)
        }

        return if (useStickyRedirects) {
            stickyRedirectFactoryProvider.create(allowCrossProtocolRedirects)
        } else {
            defaultFactoryProvider.createDefaultFactory(allowCrossProtocolRedirects)
        }
    }
}
