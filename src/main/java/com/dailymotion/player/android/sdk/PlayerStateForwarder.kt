/*
 * Adapts a PlayerView.PlayerStateCallback to PlayerStateListener, handing each received player
 * state and its view straight to the wrapped callback.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.PlayerStateListener
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent

internal class PlayerStateForwarder(private val callback : PlayerView.PlayerStateCallback) : PlayerStateListener {
    override fun onPlayerStateReceived(playerView: PlayerView, playerState: PlayerEvent.PlayerState) {
        callback.onPlayerStateReceived(playerView, playerState)
    }
}
