/*
 * Writes SDK messages to the Android log, filtered by the shared logLevels set that setLogLevel
 * clears and refills, and splits long messages into chunks before logging.
 */
package com.dailymotion.player.android.sdk

import android.util.Log

internal object SdkLogger {
    /**
     * Starts with Error and Warning. An empty set, or any set containing None, silences all
     * output, and All enables both errors and warnings.
     */
    val logLevels: MutableSet<LogLevel> = mutableSetOf(LogLevel.Error, LogLevel.Warning)

    fun logError(message: String) {
        if (logLevels.isNotEmpty() && !logLevels.contains(LogLevel.None)) {
            if (logLevels.contains(LogLevel.All) || logLevels.contains(LogLevel.Error)) {
                logInChunks(message) { chunk -> Log.e("dm_android_sdk", chunk) }
            }
        }
    }

    fun logDebug(message: String) {
        // Debug messages are not logged
    }

    /**
     * Routes to logDebug, so info messages are discarded and tag is ignored.
     */
    fun i(message: String, tag: String) = logDebug(message)

    fun w(message: String, tag: String) = logWarning(message, tag)

    fun logWarning(message: String, tag: String = "dm_android_sdk") {
        if (logLevels.isNotEmpty() && !logLevels.contains(LogLevel.None)) {
            if (logLevels.contains(LogLevel.All) || logLevels.contains(LogLevel.Warning)) {
                logInChunks(message) { chunk -> Log.w(tag, chunk) }
            }
        }
    }

    /**
     * Recurses on the remainder, so a 9,000-character message is logged as 4,000, 4,000 and 1,000
     * characters.
     */
    private fun logInChunks(message: String, logger : (String) -> Unit) {
        // Passes the message to the logger in chunks of at most MAX_LOG_TAG_SIZE characters
        val MAX_LOG_TAG_SIZE = 4000

        if (message.length > MAX_LOG_TAG_SIZE) {
            val chunk = message.substring(0, MAX_LOG_TAG_SIZE)
            logger(chunk)

            logInChunks(message.substring(MAX_LOG_TAG_SIZE), logger)
        } else {
            logger(message)
        }
    }
}
