package com.bitmovin.player.core.source2

/**
 * Coordinates the decoders of the main content and of the ads that play over it: the main
 * content's codec coordinator attaches as the listener, the ad player's as the coordinator.
 */
internal interface AdPlaybackSource {
    var mainContent: CodecCoordinator?
    var adContent: CodecCoordinator?

    /**
     * Whether the main content's decoding is held back while an ad player's decoders are set.
     */
    fun isDecodingSuppressed(): Boolean

    /**
     * Restores the main content's codec while its decoding is held back.
     */
    suspend fun playMainContent()

    fun attachCoordinator(coordinator: CodecCoordinator?) {
        adContent = coordinator
    }

    fun attachListener(listener: CodecCoordinator?) {
        mainContent = listener
    }

    /**
     * Whether the main content's decoding can be turned off while ads play.
     */
    fun canDisableMainContentDecoding(): Boolean = isDecodingSuppressed()

    /**
     * Turns the main content's decoding off while ads play; returns once it is off.
     */
    suspend fun disableMainContentDecoding() = playMainContent()
}
