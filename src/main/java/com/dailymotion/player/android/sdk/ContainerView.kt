package com.dailymotion.player.android.sdk

import android.content.Context
import android.widget.FrameLayout
import com.dailymotion.player.android.sdk.ads.ima.AdContainerView
import com.dailymotion.player.android.sdk.cast.controls.CastControlsView
import com.dailymotion.player.android.sdk.webview.PlayerWebView

/** The player view's one child: the player web view, with the ad container and cast controls. */
internal class ContainerView(context: Context) : FrameLayout(context) {
    var playerWebView: PlayerWebView? = null
    var adContainerView: AdContainerView? = null
    var castControlsView: CastControlsView? = null
}
