/*
 * Sealed set of states an ad break can reach: started, finished, or failed with an integer error
 * code.
 */
package com.bitmovin.player.core.adevent

import com.bitmovin.player.core.ads3.TrackedAdBreak

sealed interface AdBreakState {
    data class AdBreakStarted(val adBreak: TrackedAdBreak) : AdBreakState
    data class AdBreakFinished(val adBreak: TrackedAdBreak) : AdBreakState
    data class AdBreakError(val adBreak: TrackedAdBreak, val errorCode: Int) : AdBreakState
}
