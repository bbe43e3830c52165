/*
 * Adapts the URL macro engine to the VAST client's replacer interface and expands VAST and ad
 * manifest request URLs, each under its own scope, with no extra macros.
 */
package com.bitmovin.player.core.macro

import com.bitmovin.player.core.urlmacro.MacroReplacer2
import com.bitmovin.vastclient.internal.macros.MacroReplacer

internal class MacroReplacerAdapter(private val macroEngine: MacroReplacer2) : MacroReplacer {

    override fun replaceVast(url: String): String =
        macroEngine.replaceMacros(url, MacroScope.VastRequestUrl, emptySet())

    override fun replaceAdManifest(url: String): String =
        macroEngine.replaceMacros(url, MacroScope.AdManifestRequestUrl, emptySet())
}
