package com.bitmovin.vastclient.internal.macros

/**
 * Replaces VAST macros in urls
 */
internal interface MacroReplacer {
    /**
     * Both methods take a url and return it with the macros substituted.
     */
    fun replaceVast(url: String): String

    fun replaceAdManifest(url: String): String
}
