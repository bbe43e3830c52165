package com.bitmovin.player.core.sourcestate.action

import com.bitmovin.player.core.sourcestate.PlayerStoreAction

/**
 * Whether the main content is to play when it is ready: not while an ad has paused it.
 */
internal data class PlayWhenReadyAction(val playWhenReady: Boolean) : PlayerStoreAction()
