/*
 * URL-encodes macro values as UTF-8 form data, so spaces become plus signs.
 */
package com.bitmovin.player.core.urlmacro

import java.net.URLEncoder

internal class DefaultUrlEncoder : MacroEngineFactory {

    override fun encode(toEncode: String): String {
        return URLEncoder.encode(toEncode, "UTF-8")
    }
}
