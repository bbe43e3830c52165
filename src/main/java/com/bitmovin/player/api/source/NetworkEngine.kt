package com.bitmovin.player.api.source

import org.chromium.net.CronetEngine

/**
 * The HTTP stack that a source's requests go through.
 */
sealed class NetworkEngine {
    /**
     * The platform's HttpURLConnection. The bare `NetworkEngine.HttpURLConnection` allows no
     * cross-protocol redirects.
     */
    data class HttpURLConnection(val allowCrossProtocolRedirects: Boolean = false) : NetworkEngine() {
        companion object : NetworkEngine()
    }

    /**
     * The app's own Cronet engine.
     */
    class Cronet(val cronetEngine: CronetEngine) : NetworkEngine()
}
