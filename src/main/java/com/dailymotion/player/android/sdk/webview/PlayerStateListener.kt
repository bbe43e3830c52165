package com.dailymotion.player.android.sdk.webview

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent

/** Hears the player's state when it is asked for. */
internal interface PlayerStateListener {
    fun onPlayerStateReceived(playerView: PlayerView, playerState: PlayerEvent.PlayerState)
}
