/*
 * Fills tracking macro values from the value providers in the macro config. The interstitial
 * tracking pixel scope goes to the interstitial provider, and every other scope is first mapped to
 * a VAST scope. Whenever a provider is missing or returns null, the macro keeps its own default
 * values.
 */
package com.bitmovin.player.core.macro

import com.bitmovin.player.api.advertising.vast.macro.VastMacroContext
import com.bitmovin.player.api.advertising.vast.macro.VastMacroScope
import com.bitmovin.player.core.ads2.InternalBitmovinMacroConfig

internal class MacroResolver(private val macroConfig: InternalBitmovinMacroConfig) : DynamicMacroProvider {

    override fun provideMacros(macroNames: Set<TrackingMacro>, context: MacroScope): Set<TrackingMacro> {
        // This mapping runs even for the interstitial case, where its result is unused. A null
        // result makes every VAST lookup below return null.
        val vastContext = MacroFactory.toVastMacroScope(context)
        val valueProvider: (TrackingMacro) -> List<String>? = when (context) {
            MacroScope.InterstitialTrackingPixel -> ::getInterstitialValues
            else -> { macro -> getVastValues(vastContext, macro) }
        }

        // Values from the provider replace the macro's default values when present
        return macroNames.map { macro ->
            TrackingMacro.create(
                name = macro.name,
                values = valueProvider(macro) ?: macro.values,
                contexts = macro.contexts,
            )
        }.toSet()
    }

    /**
     * If no interstitial provider is configured, this returns null, and the caller keeps the
     * macro's defaults.
     */
    private fun getInterstitialValues(macro: TrackingMacro): List<String>? =
        macroConfig.interstitialMacroValueProvider?.provideMacroValues(MacroFactory.createInterstitialMacro(macro))

    /**
     * This returns null when the scope has no VAST equivalent or when no VAST provider is set. For
     * example, a null scope leaves a TIMESTAMP macro with its formatted default value.
     */
    private fun getVastValues(
        vastContext: VastMacroScope?,
        macro: TrackingMacro,
    ): List<String>? =
        vastContext?.let { scope ->
            macroConfig.vastMacroValueProvider?.provideMacroValues(MacroFactory.createVastMacro(macro), VastMacroContext(scope))
        }
}
