package com.dailymotion.player.android.sdk.webview

/** How the fullscreen player is laid out: the phone's way or the tablet's. */
interface WebViewLayoutStrategy

object PhoneLayoutStrategy : WebViewLayoutStrategy

object TabletLayoutStrategy : WebViewLayoutStrategy
