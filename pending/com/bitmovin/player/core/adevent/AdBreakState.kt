package com.bitmovin.player.core.adevent

import com.bitmovin.player.core.ads3.TrackedAdBreak

/**
 * Only Error carries an error code besides the ad break.
 */
sealed interface AdBreakState {
    data class Started(val adBreak: TrackedAdBreak) : AdBreakState
    data class Finished(val adBreak: TrackedAdBreak) : AdBreakState
    data class Error(val adBreak: TrackedAdBreak, val errorCode: Int) : AdBreakState
}
