/*
 * Assembles the data source factory for one request type by stacking wrappers in a fixed order.
 * First comes a base HTTP factory chosen for the network engine. The network path fallback layer
 * wraps it and gets the bandwidth meter, then request and response preprocessing is added with the
 * user agent, then metric tracking. The outermost layer is given the bandwidth meter again. Each
 * provider receives the factory returned by the previous one, so reordering the calls changes
 * which layer sees a request first. The only state involved is the injected collaborators.
 */
package com.bitmovin.player.core.http

import android.content.Context
import com.bitmovin.media3.common.util.Util
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.NetworkEngine
import com.bitmovin.player.core.R
import com.bitmovin.player.core.deficiency.WarningCallback
import com.bitmovin.player.core.http.ContextDataSourceProvider.Factory2
import com.bitmovin.player.core.http.TrackingHttpDataSource.TrackingCallback
import com.bitmovin.player.core.http.TrackingDataSourceFactory.TrackingFactoryCreator
import com.bitmovin.player.core.http.PreprocessingHttpDataSourceFactory.PreprocessingHttpDataSourceFactoryProvider
import com.bitmovin.player.core.http.NetworkPathFallbackDataSourceFactory.NetworkPathFallbackFactoryCreator

internal class DefaultNetworkDataSourceFactory(
    private val context: Context,
    private val bandwidthMeter: TransferTrackingBandwidthMeter,
    private val baseHttpDataSourceFactoryProvider: HttpDataSourceFactoryProvider,
    private val protocolRelativeProvider: NetworkPathFallbackFactoryCreator,
    private val customizableDataSourceProvider: PreprocessingHttpDataSourceFactoryProvider,
    private val metricTrackingProvider: TrackingFactoryCreator,
    private val extendedDataSourceProvider: Factory2,
) : DataSourceFactoryCreator {
    override fun createDataSourceFactory(
        httpRequestType: HttpRequestType,
        engine: NetworkEngine,
        warningCallback: WarningCallback,
        metricCallback: TrackingCallback,
    ): TypedDataSourceFactory {
        // The user agent is derived from the app_name string resource plus platform information
        // via media3's Util.getUserAgent, and is computed again on every call.
        val userAgent = Util.getUserAgent(context, context.getString(R.string.app_name))

        // Sticky redirects are always requested here. The selector applies them only to the
        // HttpURLConnection engine, because Cronet returns its own factory before the flag is
        // checked.
        val httpDataSourceFactory = baseHttpDataSourceFactoryProvider.createHttpDataSourceFactory(engine, true)
        val protocolRelativeFactory = protocolRelativeProvider.create(
            bandwidthMeter,
            warningCallback,
            httpDataSourceFactory,
        )
        val dataSourceFactory = customizableDataSourceProvider.create(
            userAgent,
            httpRequestType,
            protocolRelativeFactory,
            warningCallback,
        )
        val trackingDataSourceFactory = metricTrackingProvider.create(
            httpRequestType,
            dataSourceFactory,
            metricCallback,
        )
        // The outermost layer, and the only one whose result type is TypedDataSourceFactory.
        return extendedDataSourceProvider.create(bandwidthMeter, trackingDataSourceFactory)
    }
}
