package com.dailymotion.player.android.sdk.webview

import android.annotation.SuppressLint
import android.content.Context
import com.dailymotion.player.android.sdk.webview.bridge.PlayerBridge

/** Makes a player web view that runs the page's JavaScript and plays media without a tap. */
internal class WebViewFactory {
    @SuppressLint("SetJavaScriptEnabled")
    fun createPlayerWebView(context: Context) = PlayerWebView(context).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        addJavascriptInterface(state.bridge, PlayerBridge.NAME)
    }
}
