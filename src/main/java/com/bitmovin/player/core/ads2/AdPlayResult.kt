package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.deficiency.ErrorEvent

/**
 * How the playback of one ad ended. Durations are the seconds of the ad that played.
 */
internal sealed class AdPlayResult {
    /**
     * The ad played to its end, or until it was skipped.
     */
    data class Played(val accumulatedPlayoutDuration: Double) : AdPlayResult()

    /**
     * The ad was stopped when the playout limit of its break was reached; the break ends.
     */
    data class Completed(val accumulatedPlayoutDuration: Double) : AdPlayResult()

    /**
     * The ad failed after it had started playing.
     */
    data class ErrorResult(val exception: ErrorEvent, val timeSpent: Double) : AdPlayResult()

    /**
     * The ad failed before it started playing; another ad may be played in its place.
     */
    data class FallbackRequest(val exception: ErrorEvent) : AdPlayResult()
}
