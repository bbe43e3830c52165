/*
 * Finds bracketed macro names, raw or percent-encoded, and unifies two error-code spellings.
 */
package com.bitmovin.player.core.urlmacro

internal val macroPattern: Regex = "(?:\\[|%5B)(.+?)(?:]|%5D)".toRegex()

internal fun String.normalizeMacroName(): String = when (this) {
    "ERROR_CODE", "ERRORCODE" -> "ERRORCODE"
    else -> this
}
