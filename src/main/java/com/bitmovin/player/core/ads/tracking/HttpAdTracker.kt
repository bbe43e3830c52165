/*
 * Sends one tracking request per call. The URL's macros are replaced within the interstitial or
 * the regular tracking-pixel scope, chosen from the format, and a data source created for the
 * resulting URL is then fetched.
 */
package com.bitmovin.player.core.ads.tracking

import com.bitmovin.player.core.macro.MacroScope
import com.bitmovin.player.core.macro.TrackingMacro
import com.bitmovin.player.core.urlmacro.MacroReplacer2
import com.bitmovin.vastclient.internal.network.DataSourceFactory
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Implementation of [EventTracker] that fetches the tracking URL after replacing its macros.
 */
internal class HttpAdTracker(
    private val dataSourceFactory: DataSourceFactory,
    private val macroEngine: MacroReplacer2,
) : EventTracker {

    override suspend fun trackEvent(
        url: String,
        macros: Set<TrackingMacro>,
        format: AdFormat,
    ) {

        // `coroutineScope` waits for the launched child, so `trackEvent` returns only after the
        // fetch ends. An exception thrown by the fetch is rethrown to the caller.
        coroutineScope {
            launch {
                val updatedUrl = macroEngine.replaceMacros(
                    url,
                    if (format == AdFormat.Interstitial) MacroScope.InterstitialTrackingPixel
                    else MacroScope.TrackingPixel,
                    macros,
                )

                val dataSource = dataSourceFactory.create(updatedUrl)
                dataSource.fetch()
            }
        }
    }
}
