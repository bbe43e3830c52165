/*
 * Compares two player states by current time and duration only, so a difference in any other field
 * does not count as a change.
 */
package com.bitmovin.player.core.timeline

import com.bitmovin.player.casting.PlayerState

internal fun PlayerState.hasChanged(otherState: PlayerState?): Boolean {
    return differsInTimeOrDuration(otherState)
}

private fun PlayerState.differsInTimeOrDuration(otherState: PlayerState?): Boolean {
    return otherState?.currentTime != currentTime || otherState?.duration != duration
}
