/*
 * Supplies the VAST client with network data sources backed by the player's HTTP stack. One media3
 * factory is built at construction, and each create call wraps a fresh data source together with
 * its URL in a NetworkDataSource.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.NetworkEngine
import com.bitmovin.player.core.datasource.toPlayerDownloadListener
import com.bitmovin.player.core.http.DataSourceFactoryCreator
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.vastclient.internal.network.DataSourceFactory

internal class VastDataSourceFactory(
    dataSourceFactoryProvider: DataSourceFactoryCreator,
    eventEmitter: EventEmitter2,
) : DataSourceFactory {

    /**
     * Requests use the Unknown request type and the HttpURLConnection engine; warnings from the
     * stack are emitted as advertising warnings, and downloads are reported through the player's
     * download listener.
     */
    private val factory: DataSource.Factory = dataSourceFactoryProvider.createDataSourceFactory(
        HttpRequestType.Unknown,
        NetworkEngine.HttpURLConnection(),
        { _, message ->
            eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.AdvertisingGeneral, message))
        },
        toPlayerDownloadListener(eventEmitter),
    )

    /**
     * Each call gets its own DataSource, since NetworkDataSource opens and closes its source
     * within a single fetch.
     */
    override fun create(url: String): com.bitmovin.vastclient.internal.network.DataSource {
        val dataSource = factory.createDataSource()
        return NetworkDataSource(
            dataSource = dataSource,
            url = url,
        )
    }
}
