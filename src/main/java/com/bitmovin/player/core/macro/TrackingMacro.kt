/*
 * Defines named macros, each with its substitution values and the scopes it applies to. create()
 * builds a plain macro from arbitrary parts. The concrete subclasses fix the name and scopes and
 * derive the single value from their argument.
 */
package com.bitmovin.player.core.macro

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

sealed class TrackingMacro(val name: String, val values: List<String>, val contexts: List<MacroScope>) {
    companion object {
        /**
         * One formatter is shared by all TimestampMacro defaults. Because its zone is UTC, the Z
         * pattern always prints the offset as +0000.
         */
        private val dateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

        fun create(name: String, values: List<String>, contexts: List<MacroScope>): TrackingMacro =
            GenericMacro(name, values, contexts)
    }

    private class GenericMacro(name: String, values: List<String>, contexts: List<MacroScope>) :
        TrackingMacro(name = name, values = values, contexts = contexts)

    /**
     * The timestamp is read when the macro is constructed, not when it is substituted. Callers can
     * pass another time or formatter.
     */
    class TimestampMacro(
        timestamp: Long = System.currentTimeMillis(),
        formatter: DateFormat = dateFormat,
    ) : TrackingMacro(
        name = "TIMESTAMP",
        values = listOf(formatter.format(timestamp)),
        contexts = listOf(MacroScope.TrackingPixel, MacroScope.VastRequestUrl),
    )

    class CacheBustingMacro(eightDigitCacheBuster: Int) :
        TrackingMacro(
            name = "CACHEBUSTING",
            values = listOf(eightDigitCacheBuster.toString()),
            contexts = listOf(MacroScope.TrackingPixel, MacroScope.VastRequestUrl),
        ) {
        init {
            // require throws IllegalArgumentException for any value outside eight digits. For
            // example, 12345678 passes, while 1234567 and 100000000 fail and abort construction.
            require(eightDigitCacheBuster in 10_000_000..99_999_999)
        }
    }

    /**
     * The code is written in plain decimal and applies only to tracking pixels, not to VAST
     * request URLs.
     */
    class ErrorCodeMacro(code: Int) :
        TrackingMacro(
            name = "ERRORCODE",
            values = listOf(code.toString()),
            contexts = listOf(MacroScope.TrackingPixel),
        )
}
