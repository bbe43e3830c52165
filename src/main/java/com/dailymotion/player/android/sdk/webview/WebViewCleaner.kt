package com.dailymotion.player.android.sdk.webview

import android.webkit.WebView
import com.dailymotion.player.android.sdk.webview.bridge.PlayerBridge

/** Stops a player web view that is being destroyed and takes the bridge away from its page. */
internal class WebViewCleaner {
    fun clean(webView: WebView?) {
        webView?.stopLoading()
        webView?.removeJavascriptInterface(PlayerBridge.NAME)
    }
}
