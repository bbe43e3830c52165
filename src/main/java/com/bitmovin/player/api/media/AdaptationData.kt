package com.bitmovin.player.api.media

/**
 * What the adaptation logic suggests, which an app may replace.
 */
interface AdaptationData {
    val suggested: String
}
