package com.bitmovin.player.core.sourcestate.action

import com.bitmovin.player.core.sourcestate.PlayerStoreAction

/**
 * Whether the main content is to play on once the ads that paused it are done.
 */
internal data class PlayWhenReadyAction(val playWhenReady: Boolean) : PlayerStoreAction()
