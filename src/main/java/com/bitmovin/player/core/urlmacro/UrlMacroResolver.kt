/*
 * Fills bracketed macros in a tracking URL: each name found in the URL is matched to a macro valid
 * in the current scope, the dynamic provider supplies values, and the encoded values are
 * comma-joined into both bracket forms.
 */
package com.bitmovin.player.core.urlmacro

import com.bitmovin.player.core.macro.DynamicMacroProvider
import com.bitmovin.player.core.macro.MacroScope
import com.bitmovin.player.core.macro.TrackingMacro
import kotlin.random.Random

internal class UrlMacroResolver(
    private val urlEncoder: MacroEngineFactory,
    private val dynamicMacroProvider: DynamicMacroProvider,
) : MacroReplacer2 {

    override fun replaceMacros(url: String, context: MacroScope, macros: Set<TrackingMacro>): String {
        // Macros outside this scope are dropped, so a URL name they would match gets an
        // empty-valued entry instead.
        val filteredMacros = macros.filter { context in it.contexts }
        val macroList = url.extractMacroNames().map { macroName ->
            val foundMacro = filteredMacros.find {
                it.name.normalizeMacroName() == macroName.normalizeMacroName()
            }
            // Keeps the URL's own spelling of the name so replacement hits the text as written;
            // unmatched names get no values and the current scope.
            TrackingMacro.create(
                macroName,
                foundMacro?.values ?: emptyList(),
                foundMacro?.contexts ?: listOf(context),
            )
        }.toSet()

        // Macros still without values are skipped, leaving their placeholders in the URL.
        return dynamicMacroProvider.provideMacros(macroList, context)
            .buildMacroMap()
            .filter { it.values.isNotEmpty() }
            .fold(url) { acc, curr ->
                val mergedMacroValues = curr.values
                    .joinToString(",") { value -> urlEncoder.encode(value) }
                // Values "a b" and "c" for name X turn both [X] and %5BX%5D into a+b,c.
                acc.replace("[${curr.name}]", mergedMacroValues)
                    .replace("%5B${curr.name}%5D", mergedMacroValues)
            }
    }

    private fun String.extractMacroNames(): Set<String> =
        macroPattern.findAll(this).mapNotNull { it.groupValues.getOrNull(1) }.toSet()

    // Supplies fresh cache-busting and timestamp macros unless one with values is already present.
    private fun Set<TrackingMacro>.buildMacroMap() = associateBy { it.name }.toMutableMap().let {
        it["CACHEBUSTING"] = if (it["CACHEBUSTING"]?.values?.isEmpty() != false) {
            TrackingMacro.CacheBustingMacro(Random.nextInt(10000000, 99999999))
        } else {
            it["CACHEBUSTING"]!!
        }
        it["TIMESTAMP"] = if (it["TIMESTAMP"]?.values?.isEmpty() != false) {
            TrackingMacro.TimestampMacro()
        } else {
            it["TIMESTAMP"]!!
        }
        it.values
    }
}
