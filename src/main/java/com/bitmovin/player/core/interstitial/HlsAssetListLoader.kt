/*
 * Fetches an HLS interstitial asset list over HTTP and decodes its JSON body into an
 * InterstitialAssetList, reporting the outcome as an InterstitialAdResult instead of throwing for
 * network or parse failures. A single data source factory is created at construction, tagged with
 * the asset-list request type and the HttpURLConnection engine. That factory sends warnings to
 * emitWarning and download events to the event emitter. Each fetch opens a fresh data source,
 * reads the whole body as UTF-8, parses it and then closes the source.
 */
package com.bitmovin.player.core.interstitial

import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.datasource.DataSourceUtil
import com.bitmovin.media3.datasource.DataSpec
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.NetworkEngine
import com.bitmovin.player.core.datasource.toPlayerDownloadListener
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.http.DataSourceFactoryCreator
import com.bitmovin.player.core.interstitialasset.InterstitialAssetList
import com.bitmovin.player.core.json.JsonFormats
import com.bitmovin.player.api.deficiency.SourceWarningCode as AdSource2
import com.bitmovin.player.core.util.MediaUrlEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Loader of interstitials from HLS asset list.
 */
internal class HlsAssetListLoader(
    dataSourceFactoryProvider: DataSourceFactoryCreator,
    private val eventEmitter: EventEmitter2,
) : AssetListFetcher {

    /**
     * Created once; every fetch draws a new data source from this factory.
     */
    private val dataSourceFactory: DataSource.Factory = dataSourceFactoryProvider.createDataSourceFactory(
        HttpRequestType.HlsInterstitialsAssetList,
        NetworkEngine.HttpURLConnection(),
        ::emitWarning,
        toPlayerDownloadListener(eventEmitter),
    )

    /**
     * Runs on Dispatchers.IO because open and readToEnd block. An IOException maps to
     * NetworkError, and other exceptions from opening or reading propagate to the caller.
     */
    override suspend fun fetchAssetList(url: String): InterstitialAdResult = withContext(Dispatchers.IO) {
        val dataSpec = DataSpec(MediaUrlEncoder.encode(url))

        with(dataSourceFactory.createDataSource()) {
            try {
                open(dataSpec)
                val content = DataSourceUtil.readToEnd(this).toString(Charsets.UTF_8)
                parseAssetList(content)
            } catch (e: IOException) {
                InterstitialAdResult.Error(InterstitialErrorCode.NetworkError)
            } finally {
                // Runs on success and on failure; closeQuietly keeps an error during close from
                // replacing the result already computed.
                DataSourceUtil.closeQuietly(this)
            }
        }
    }

    private fun parseAssetList(content: String): InterstitialAdResult {
        return try {
            val hlsAssetList = JsonFormats.INSTANCE.defaultJson.decodeFromString<InterstitialAssetList>(content)
            return InterstitialAdResult.Success(hlsAssetList)
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine is not reported as a
            // ParseError; any other decoding failure becomes ParseError.
            if (e is CancellationException) throw e
            InterstitialAdResult.Error(InterstitialErrorCode.ParseError)
        }
    }

    /**
     * The adSource argument is not used: every warning is emitted with the AdvertisingGeneral code
     * and the given message.
     */
    private fun emitWarning(adSource: AdSource2, message: String) {
        eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.AdvertisingGeneral, message))
    }
}
