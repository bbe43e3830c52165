/*
 * Wraps the WebView holding the player page. Each setter becomes one JSON message that goes to the
 * page through its state's bridge.
 */
package com.dailymotion.player.android.sdk.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import com.dailymotion.player.android.sdk.webview.bridge.BridgeEvent
import org.json.JSONObject

/** The web view that holds the remote web player; commands reach the page through the bridge. */
@SuppressLint("ViewConstructor")
internal class PlayerWebView(context: Context) : WebView(context) {
    /**
     * The state is created with the view, so its bridge already exists when WebViewFactory
     * registers it as the JavaScript interface.
     */
    val state = PlayerWebViewState(this)

    fun setQuality(quality: String) = state.bridge.send(BridgeEvent("quality", "quality" to quality))

    fun setPlaybackSpeed(playbackSpeed: Double) = state.bridge.send(BridgeEvent("playback_speed", "playbackSpeed" to playbackSpeed))

    fun setSubtitles(subtitles: String) = state.bridge.send(BridgeEvent("subtitles", "subtitles" to subtitles))

    /**
     * The map is wrapped in a JSONObject, so the page receives a nested object rather than a
     * string.
     */
    fun setCustomConfig(customConfig: Map<String, String>) =
        state.bridge.send(BridgeEvent("custom_config", "customConfig" to JSONObject(customConfig)))

    fun setScaleMode(scaleMode: String) = state.bridge.send(BridgeEvent("scale_mode", "scaleMode" to scaleMode))
}
