/*
 * Builds TrackingHttpDataSource wrappers that are tagged with a request type and share one
 * optional callback. Each wrapped source comes from the base factory, which is asked for the same
 * type when it is itself typed, so the type passes down a chain of typed factories.
 * createDataSource uses the type fixed at construction.
 */
package com.bitmovin.player.core.http

import com.bitmovin.media3.datasource.HttpDataSource
import com.bitmovin.player.api.network.HttpRequestType

internal class TrackingDataSourceFactory(
    private val dataSourceType: HttpRequestType,
    private val baseDataSourceFactory: HttpDataSource.Factory,
    private val callback: TrackingHttpDataSource.TrackingCallback?,
) : HttpDataSource.Factory, TypedHttpDataSourceFactory {

    interface TrackingFactoryCreator {
        fun create(
            dataSourceType: HttpRequestType,
            baseFactory: HttpDataSource.Factory,
            callback: TrackingHttpDataSource.TrackingCallback?,
        ): TrackingDataSourceFactory
    }

    override fun createRequestHttpDataSource(httpRequestType: HttpRequestType): HttpDataSource =
        TrackingHttpDataSource(
            type = httpRequestType,
            baseDataSource =
                when (baseDataSourceFactory) {
                    is TypedHttpDataSourceFactory -> {
                        baseDataSourceFactory.createRequestHttpDataSource(httpRequestType)
                    }
                    else -> {
                        // An untyped base factory cannot take the type and returns its default
                        // source, while the wrapper still carries the type.
                        baseDataSourceFactory.createDataSource()
                    }
                },
            callback = callback,
        )

    /**
     * Properties are stored only on the base factory, and returning this keeps chained calls on
     * the tracking factory.
     */
    override fun setDefaultRequestProperties(defaultRequestProperties: MutableMap<String, String>): HttpDataSource.Factory {
        baseDataSourceFactory.setDefaultRequestProperties(defaultRequestProperties)
        return this
    }

    override fun createDataSource(): HttpDataSource = createRequestHttpDataSource(dataSourceType)
}
