/*
 * Produces NetworkPathFallbackDataSource instances around sources from a wrapped HTTP factory and
 * attaches the optional transfer listener to each new source. Default request properties go to the
 * wrapped factory, so they apply to the upstream sources it creates.
 */
package com.bitmovin.player.core.http

import com.bitmovin.media3.datasource.HttpDataSource
import com.bitmovin.media3.datasource.TransferListener
import com.bitmovin.player.core.deficiency.WarningCallback

/**
 * Creates data sources that process network path reference urls, like //ads.example/vast.xml.
 * See [NetworkPathFallbackDataSource] for more info.
 */
internal class NetworkPathFallbackDataSourceFactory(
    private val transferListener: TransferListener?,
    private val warningCallback: WarningCallback,
    private val httpDataSourceFactory: HttpDataSource.Factory,
) : HttpDataSource.Factory {

    /**
     * Lets the way this factory is built be supplied from outside.
     */
    fun interface NetworkPathFallbackFactoryCreator {
        fun create(
            transferListener: TransferListener?,
            warningCallback: WarningCallback,
            httpDataSourceFactory: HttpDataSource.Factory,
        ): NetworkPathFallbackDataSourceFactory
    }

    override fun createDataSource(): HttpDataSource {
        val upstream = httpDataSourceFactory.createDataSource()
        // The listener is added through the wrapper, which hands it to the upstream source. With a
        // null listener, none is attached.
        return NetworkPathFallbackDataSource(upstream, warningCallback).also { dataSource ->
            transferListener?.let { dataSource.addTransferListener(it) }
        }
    }

    override fun setDefaultRequestProperties(defaultRequestProperties: MutableMap<String, String>): HttpDataSource.Factory {
        httpDataSourceFactory.setDefaultRequestProperties(defaultRequestProperties)
        return this
    }
}
