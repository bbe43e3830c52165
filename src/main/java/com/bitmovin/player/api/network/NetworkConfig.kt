package com.bitmovin.player.api.network

/**
 * How the player makes its HTTP requests.
 */
data class NetworkConfig(
    val preprocessHttpRequestCallback: PreprocessHttpRequestCallback? = null,
    val preprocessHttpResponseCallback: PreprocessHttpResponseCallback? = null,
)
