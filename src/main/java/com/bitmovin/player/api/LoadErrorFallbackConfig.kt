package com.bitmovin.player.api

import kotlinx.serialization.Serializable

/**
 * When a failed load falls back: on one of the given HTTP status codes, or as the app decides.
 */
sealed class LoadErrorFallbackConfig {
    @Serializable
    data class HttpStatusCode(val statusCodes: List<Int>) : LoadErrorFallbackConfig()

    @Serializable
    class Custom : LoadErrorFallbackConfig()
}
