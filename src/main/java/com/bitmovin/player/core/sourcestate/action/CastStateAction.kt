package com.bitmovin.player.core.sourcestate.action

import com.bitmovin.player.core.sourcestate.PlayerStoreAction
import com.bitmovin.player.core.state.CastState

/**
 * The cast session's state goes into the player's state.
 */
internal data class CastStateAction(val castState: CastState) : PlayerStoreAction()
