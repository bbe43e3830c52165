package com.bitmovin.player.api.source

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * How a source's requests go out.
 */
@Serializable
data class SourceNetworkConfig(@Transient val engine: NetworkEngine = NetworkEngine.HttpURLConnection)
