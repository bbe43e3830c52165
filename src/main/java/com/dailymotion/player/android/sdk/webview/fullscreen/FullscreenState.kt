package com.dailymotion.player.android.sdk.webview.fullscreen

import com.dailymotion.player.android.sdk.Orientation

/** The orientation that the next fullscreen takes. */
internal object FullscreenState {
    var orientation = Orientation.Landscape
}
