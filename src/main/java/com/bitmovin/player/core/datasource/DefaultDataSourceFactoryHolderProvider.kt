/*
 * Builds the per-source DataSourceFactoryHolder from the source's network engine. create makes up
 * to three factories that share one warning callback and one download listener built from the
 * source's event emitter. The warning callback re-emits warnings as SourceEvent.Warning, and the
 * factories differ only in the request type they tag loads with. The holder is then passed to
 * CacheDataSourceFactories.configure, which may replace its factories with cache-backed ones
 * before it is returned.
 */
package com.bitmovin.player.core.datasource

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.datasource.CacheDataSourceFactories.getRequestType
import com.bitmovin.player.core.deficiency.WarningCallback
import com.bitmovin.player.core.http.DataSourceFactoryCreator
import com.bitmovin.player.core.source2.Source2

internal class DefaultDataSourceFactoryHolderProvider(
    private val context: Context,
    private val playerConfig: PlayerConfig,
    private val dataSourceFactoryProvider: DataSourceFactoryCreator,
) : ComponentFactory {

    private fun Source2.emitWarning(code: SourceWarningCode, message: String) {
        eventEmitter.emit(SourceEvent.Warning(code, message))
    }

    override fun create(source: Source2): DataSourceFactoryHolder {
        val eventListener = WarningCallback { code, message ->
            source.emitWarning(code, message)
        }
        val trackingCallback = toSourceDownloadListener(source.eventEmitter)

        // Manifest loads are tagged by format, e.g. an Hls source gets ManifestHlsMaster and a
        // Progressive source gets Unknown.
        val requestType = source.config.getRequestType()
        val manifestDataSourceFactory = dataSourceFactoryProvider.createDataSourceFactory(
            requestType,
            source.config.networkConfig.engine,
            eventListener,
            trackingCallback,
        )

        // Segment and other media loads carry no specific request type.
        val dataDataSourceFactory = dataSourceFactoryProvider.createDataSourceFactory(
            HttpRequestType.Unknown,
            source.config.networkConfig.engine,
            eventListener,
            trackingCallback,
        )

        // Only Hls sources get a separate factory for media playlist loads; every other type gets
        // null here.
        val variantDataSourceFactory = if (source.config.type == SourceType.Hls) {
            dataSourceFactoryProvider.createDataSourceFactory(
                HttpRequestType.ManifestHlsVariant,
                source.config.networkConfig.engine,
                eventListener,
                trackingCallback,
            )
        } else {
            null
        }

        val cache = playerConfig.tweaksConfig.exoPlayerCache
        val dataSourceFactoryHolder = DataSourceFactoryHolder(
            manifestDataSourceFactory = manifestDataSourceFactory,
            dataDataSourceFactory = dataDataSourceFactory,
            variantDataSourceFactory = variantDataSourceFactory,
        )
        // Mutates the holder in place, so the returned object holds the cache-wrapped factories
        // whenever a cache applies.
        CacheDataSourceFactories.configure(dataSourceFactoryHolder, source.config, cache, context)

        return dataSourceFactoryHolder
    }
}
