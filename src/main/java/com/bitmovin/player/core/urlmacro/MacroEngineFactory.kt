package com.bitmovin.player.core.urlmacro

/**
 * Encodes a macro's value for its place in a URL.
 */
internal interface MacroEngineFactory {
    fun encode(toEncode: String): String

    companion object {
        /**
         * The URL encoder of macro values.
         */
        fun create(): MacroEngineFactory = DefaultUrlEncoder()
    }
}
