/*
 * Wraps a source's upstream data source factories in media3 cache factories so that manifest, HLS
 * variant and segment loads go through a cache. configure is the entry point. An
 * OfflineSourceConfig gets a writable cache from CacheProvider for its cache directory, with cache
 * keys taken from its resource identifier callback. Otherwise a non-null player cache is wrapped
 * read-only, and with neither the holder is left unchanged. Each wrap replaces a holder field with
 * a CacheDataSource.Factory whose upstream is the factory it replaced.
 */
package com.bitmovin.player.core.datasource

import android.content.Context
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.datasource.cache.CacheDataSource
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.download.CacheProvider
import com.bitmovin.player.core.offline.ResourceIdentifierKeyAdapter

internal object CacheDataSourceFactories {

    /**
     * Configures the cache for the given [source] and [cache] by updating the
     * [DataSource.Factory]s in [dataSourceFactoryHolder].
     */
    fun configure(
        dataSourceFactoryHolder: DataSourceFactoryHolder,
        source: SourceConfig,
        cache: com.bitmovin.media3.datasource.cache.Cache?,
        context: Context,
    ) = with(dataSourceFactoryHolder) {
        this.configureCache(source, cache, context)
    }

    /**
     * Maps the streaming format to the request type used to tag manifest loads; Progressive and
     * any other type map to Unknown.
     */
    private fun SourceConfig.toHttpRequestType() = when (type) {
        SourceType.Hls -> HttpRequestType.ManifestHlsMaster
        SourceType.Dash -> HttpRequestType.ManifestDash
        SourceType.Smooth -> HttpRequestType.ManifestSmooth
        else -> HttpRequestType.Unknown
    }

    /**
     * Gets the [HttpRequestType] for this source.
     */
    fun SourceConfig.getRequestType() = toHttpRequestType()

    private fun DataSourceFactoryHolder.configureCache(
        source: SourceConfig,
        cache: com.bitmovin.media3.datasource.cache.Cache?,
        context: Context,
    ) {
        // Offline sources take precedence: the cache argument is ignored, and the offline cache is
        // both written to and read from.
        if (source is OfflineSourceConfig) {
            val offlineCache = CacheProvider.getOfflineCache(
                source.cacheDirectory,
                context,
            )
            updateFactories(
                cache = offlineCache,
                resourceIdentifierCallback = source.resourceIdentifierCallback,
            )
        } else if (cache != null) {
            // A player-wide cache is only read from and never filled, because createCacheFactory
            // removes the write sink when isReadOnly is true.
            updateFactories(cache = cache, isReadOnly = true)
        }
    }

    private fun DataSourceFactoryHolder.updateFactories(
        cache: com.bitmovin.media3.datasource.cache.Cache,
        resourceIdentifierCallback: ResourceIdentifierCallback? = null,
        isReadOnly: Boolean = false,
    ) {
        manifestDataSourceFactory = manifestDataSourceFactory.createCacheFactory(
            cache,
            resourceIdentifierCallback,
            isReadOnly,
        )
        // Stays null when the holder has no variant factory, which is the case for non-HLS sources
        // built by DefaultDataSourceFactoryHolderProvider.
        variantDataSourceFactory = variantDataSourceFactory?.createCacheFactory(
            cache,
            resourceIdentifierCallback,
            isReadOnly,
        )

        dataDataSourceFactory = dataDataSourceFactory.createCacheFactory(
            cache,
            resourceIdentifierCallback,
            isReadOnly,
        )
    }

    /**
     * Builds a cache factory that serves reads from the cache and uses this factory as the
     * upstream on a miss.
     */
    fun DataSource.Factory.createCacheFactory(
        cache: com.bitmovin.media3.datasource.cache.Cache,
        resourceIdentifierCallback: ResourceIdentifierCallback?,
        isReadOnly: Boolean,
    ): CacheDataSource.Factory {
        return CacheDataSource.Factory().apply {
            setCache(cache)
            setUpstreamDataSourceFactory(this@createCacheFactory)
            if (isReadOnly) {
                // A null write sink factory makes media3's CacheDataSource skip writing fetched
                // data into the cache.
                setCacheWriteDataSinkFactory(null)
            }
            // Without a callback the factory keeps media3's default cache key factory. With one,
            // keys come from the adapted callback, so offline entries are looked up under the keys
            // the app chose.
            resourceIdentifierCallback?.let { callback ->
                val cacheKeyFactory = ResourceIdentifierKeyAdapter.adaptResourceIdentifierCallback(
                    callback,
                )
                setCacheKeyFactory { dataSpec -> cacheKeyFactory.invoke(dataSpec) }
            }
        }
    }
}
