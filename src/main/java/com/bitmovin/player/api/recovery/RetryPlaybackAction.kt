package com.bitmovin.player.api.recovery

/**
 * Sealed interface representing actions that can be taken to recover from a playback retry context.
 *
 * This interface defines the different types of recovery actions available when
 * playback failures occur, allowing for appropriate responses to various error conditions.
 */
sealed interface RetryPlaybackAction {
    /**
     * Attempt to retry playback.
     */
    data object Retry : RetryPlaybackAction

    /**
     * Skip the current source and try the next one.
     */
    data object SkipToNextSource : RetryPlaybackAction

    /**
     * Set limit on the maximum bitrate.
     *
     * @param maxBitrate The maximum bitrate allowed.
     */
    data class LimitBitrate(val maxBitrate: Int) : RetryPlaybackAction

    /**
     * Disable main content decoding during ads.
     */
    data object DisableMainContentDecodingDuringAds : RetryPlaybackAction

    /**
     * No action should be taken.
     */
    data object None : RetryPlaybackAction
}
