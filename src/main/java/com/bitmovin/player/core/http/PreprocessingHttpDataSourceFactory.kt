/*
 * Produces PreprocessingHttpDataSource instances, each wrapping a source from a base factory. When
 * the base factory is itself typed, the per-request type is forwarded so the inner layers learn it
 * too; otherwise its untyped createDataSource is used. createDataSource falls back to the type
 * fixed at construction. The nested provider interface takes every constructor argument except
 * playerConfig, which its implementation has to supply.
 */
package com.bitmovin.player.core.http

import com.bitmovin.media3.datasource.HttpDataSource
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.deficiency.WarningCallback

internal class PreprocessingHttpDataSourceFactory(
    private val userAgent: String,
    private val dataSourceType: HttpRequestType,
    private val baseFactory: HttpDataSource.Factory,
    private val playerConfig: PlayerConfig,
    private val warningCallback: WarningCallback,
) : HttpDataSource.Factory, TypedHttpDataSourceFactory {

    /**
     * The request type given here can differ from dataSourceType. It tags the wrapper and is also
     * passed to a typed base factory.
     */
    override fun createRequestHttpDataSource(httpRequestType: HttpRequestType): HttpDataSource {

        val baseDataSource = (baseFactory as? TypedHttpDataSourceFactory)?.createRequestHttpDataSource(httpRequestType)
            ?: baseFactory.createDataSource()

        return PreprocessingHttpDataSource(
            userAgent,
            httpRequestType,
            baseDataSource,
            playerConfig,
            warningCallback,
        )
    }

    /**
     * Hands the properties to the base factory and returns this one, so chained calls keep the
     * preprocessing.
     */
    override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): HttpDataSource.Factory {
        baseFactory.setDefaultRequestProperties(defaultRequestProperties)
        return this
    }

    override fun createDataSource(): HttpDataSource {
        return createRequestHttpDataSource(dataSourceType)
    }

    fun interface PreprocessingHttpDataSourceFactoryProvider {
        fun create(
            userAgent: String,
            httpRequestType: HttpRequestType,
            baseFactory: HttpDataSource.Factory,
            warningCallback: WarningCallback,
        ): PreprocessingHttpDataSourceFactory
    }
}
