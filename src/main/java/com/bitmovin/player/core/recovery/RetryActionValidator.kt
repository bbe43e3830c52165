/*
 * Decides whether a retry action picked by the callback may run, given the actions already
 * attempted since the last cleared error.
 */
package com.bitmovin.player.core.recovery

import com.bitmovin.player.api.recovery.RetryPlaybackAction

internal fun isRetryAllowed(action: RetryPlaybackAction, previousActions: List<RetryPlaybackAction>): Boolean {
    return isAllowedAction(action, previousActions)
}

private fun isAllowedAction(action: RetryPlaybackAction, previousActions: List<RetryPlaybackAction>): Boolean {
    // For example, if earlier limits were 3000 and 2000, a new limit of 2500 is rejected and 1500
    // is allowed. With no earlier limits, all() on an empty list is true, so any limit passes.
    return when (action) {
        // No-op and skipping ahead are never blocked, even when repeated.
        RetryPlaybackAction.None, RetryPlaybackAction.SkipToNextSource -> true
        // Each of these may run once; a second request for the same action is rejected.
        RetryPlaybackAction.DisableMainContentDecodingDuringAds, RetryPlaybackAction.Retry ->
            action !in previousActions

        // A bitrate limit is only allowed if it is lower than every limit attempted before
        is RetryPlaybackAction.LimitBitrate ->
            previousActions
                .filterIsInstance<RetryPlaybackAction.LimitBitrate>()
                .all { it.maxBitrate > action.maxBitrate }
    }
}
