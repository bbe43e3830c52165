/*
 * Holds a player web view's bridge, its listeners and the mute and fullscreen flags the page last
 * reported. The bridge hands each page message to receive on the main thread. receive routes the
 * message by name to the setup listener, the video listener or the state callback.
 */
package com.dailymotion.player.android.sdk.webview

import android.webkit.WebView
import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.chromecast.CastWrapper
import com.dailymotion.player.android.sdk.ima.ImaWrapper
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.tracker.Tracker
import com.dailymotion.player.android.sdk.webview.bridge.PlayerBridge
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent

/**
 * What a player web view knows of its page and whom it tells: the page's messages mark the player
 * ready, go to the video listener, and bring the player's state. Once the player is destroyed
 * (playerView null), they are dropped.
 */
internal class PlayerWebViewState(playerWebView: PlayerWebView) {
    var webView: WebView? = playerWebView
    /**
     * ::receive is the bridge's callback, so every message the page posts ends up in receive.
     */
    val bridge = PlayerBridge(playerWebView, ::receive)
    val webViewCleaner = WebViewCleaner()
    /**
     * initializePlayer sets this, and while it is null every incoming message is ignored.
     */
    var playerView: PlayerView? = null
    var playerListener: PlayerListener? = null
    var videoListener: VideoListener? = null
    var adListener: AdListener? = null
    var playerSetupListener: Dailymotion.PlayerSetupListener? = null
    var imaWrapper: ImaWrapper? = null
    var castWrapper: CastWrapper? = null
    var tracker: Tracker? = null
    var playerStateBlock: ((PlayerView, PlayerEvent.PlayerState?) -> Unit)? = null
    var isFullscreen = false
    var isMuted = false

    fun sendMessage(message: String) = bridge.post(message)

    private fun receive(event: PlayerEvent) {
        val playerView = playerView ?: return
        when (event.name) {
            "player_ready" -> {
                // The flag is set before the listener runs, so the listener already sees the view
                // as ready.
                playerView.isPlayerWebViewReady.set(true)
                // Under PlayerViewFactory this is its wrapping listener, which passes the call on
                // only if the timeout has not fired yet.
                playerSetupListener?.onPlayerSetupSuccess(playerView)
            }
            "video_start" -> videoListener?.onVideoStart(playerView)
            "video_playing" -> videoListener?.onVideoPlaying(playerView)
            "video_buffering" -> videoListener?.onVideoBuffering(playerView)
            "video_pause" -> videoListener?.onVideoPause(playerView)
            "video_end" -> videoListener?.onVideoEnd(playerView)
            "player_state" -> {
                // playerState builds a new PlayerState from the message on each read, so it is
                // read once here. Missing "muted" or "fullscreen" keys read as false.
                val playerState = event.playerState
                isMuted = playerState.isMuted
                isFullscreen = playerState.isFullscreen
                // The callback runs after both flags are updated, so it sees them matching the
                // state it gets.
                playerStateBlock?.invoke(playerView, playerState)
            }
        }
    }
}
