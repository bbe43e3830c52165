package com.bitmovin.player.api.source

/**
 * How a source's requests go out.
 */
data class SourceNetworkConfig(val engine: NetworkEngine = NetworkEngine.HttpURLConnection)
