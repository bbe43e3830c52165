package com.bitmovin.player.core.sourcestate.action

import com.bitmovin.player.core.sourcestate.PlayerStoreAction
import com.bitmovin.player.core.state.player.Volume

/**
 * The player's volume as the app sets it.
 */
internal data class VolumeAction(val volume: Volume) : PlayerStoreAction()
