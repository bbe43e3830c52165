package com.dailymotion.player.android.sdk.webview.bridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.dailymotion.player.android.sdk.MainThreadDispatcher
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * The way between the player and its page. Messages to the page are posted to its window; the
 * page calls [postMessage] on the JS interface [NAME] with its own, which are handled on the main
 * thread.
 */
internal class PlayerBridge(webView: WebView, private val onMessage: (PlayerEvent) -> Unit) {
    companion object {
        const val NAME = "dmpNativeBridge"
    }

    var webViewReference = WeakReference<WebView?>(webView)
    private val mainThreadDispatcher = MainThreadDispatcher()

    fun send(event: BridgeEvent) = post(event.toMessage())

    fun post(message: String) {
        webViewReference.get()?.evaluateJavascript("window.postMessage($message, \"*\")", null)
    }

    @JavascriptInterface
    fun postMessage(message: String) {
        val event = PlayerEvent(JSONObject(message))
        mainThreadDispatcher.runOnMainThread { onMessage(event) }
    }
}
