package com.bitmovin.player.core.sourcestate.action

import com.bitmovin.player.core.sourcestate.PlayerStoreAction

/**
 * The playhead is at this time, in seconds, of the active source.
 */
internal data class CurrentTimeAction(val time: Double) : PlayerStoreAction()
