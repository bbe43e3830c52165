/*
 * Assembles the VAST client stack: macro value providers taken from the player config, a URL macro
 * resolver over dynamic macros, an HTTP event tracker that uses that resolver, and the AdClient.
 * The parameters impose an order: createMacroReplacer must run before createAdTracker, and both
 * before createVastAdClient.
 */
package com.bitmovin.player.core.factories

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.macro.DynamicMacroProvider
import com.bitmovin.player.core.macro.MacroReplacerAdapter
import com.bitmovin.player.core.urlmacro.MacroEngineFactory
import com.bitmovin.player.core.urlmacro.MacroReplacer2 as MacroReplacer
import com.bitmovin.player.core.urlmacro.UrlMacroResolver
import com.bitmovin.player.core.ads.tracking.EventTracker
import com.bitmovin.player.core.ads.tracking.HttpAdTracker
import com.bitmovin.player.core.ads.tracking.VastTrackerAdapter
import com.bitmovin.player.core.ads2.InternalBitmovinMacroConfig as MacroConfig
import com.bitmovin.player.core.ads2.VastDataSourceFactory
import com.bitmovin.vastclient.internal.AdClient

internal abstract class VastComponentFactories {
    companion object {

        fun createMacroValueProviders(playerConfig: PlayerConfig): MacroConfig {
            val advertisingConfig = playerConfig.advertisingConfig
            // The arguments are positional: the first provider comes from the advertising macro
            // config and the second from the HLS interstitials config.
            return MacroConfig(
                advertisingConfig.bitmovin.macro.macroValueProvider,
                playerConfig.hlsConfig.interstitialsConfig.macroValueProvider,
            )
        }

        fun createMacroReplacer(vastMacroProvider: DynamicMacroProvider): MacroReplacer {
            // Each call creates a new macro engine and pairs it with the dynamic provider that
            // supplies macro values.
            return UrlMacroResolver(MacroEngineFactory.create(), vastMacroProvider)
        }

        fun createAdTracker(dataSourceFactory: VastDataSourceFactory, macroReplacer: MacroReplacer): EventTracker {
            return HttpAdTracker(dataSourceFactory, macroReplacer)
        }

        fun createVastAdClient(
            dataSourceFactory: VastDataSourceFactory,
            macroEngine: MacroReplacer,
            adTracker: EventTracker,
        ): AdClient {
            // The macro replacer and event tracker are wrapped in adapters before they go to
            // AdClient.create along with the data source factory; the tracker passed in already
            // holds the replacer it was built with in createAdTracker.
            return AdClient.create(dataSourceFactory, MacroReplacerAdapter(macroEngine), VastTrackerAdapter(adTracker))
        }
    }
}
