package com.bitmovin.player.core.sourcestate.action

import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.sourcestate.PlayerStoreAction

/**
 * The playlist's playback goes into the state.
 */
internal data class PlaybackStateAction(val state: PlaybackState) : PlayerStoreAction()
