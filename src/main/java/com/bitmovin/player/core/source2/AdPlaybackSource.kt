package com.bitmovin.player.core.source2

/**
 * Coordinates the decoders of the main content and of the ads that play over it.
 */
internal interface AdPlaybackSource {
    /**
     * Whether the main content's decoding can be turned off while ads play.
     */
    fun canDisableMainContentDecoding(): Boolean

    /**
     * Turns the main content's decoding off while ads play; returns once it is off.
     */
    suspend fun disableMainContentDecoding()
}
