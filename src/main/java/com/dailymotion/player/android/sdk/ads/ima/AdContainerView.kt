package com.dailymotion.player.android.sdk.ads.ima

import android.content.Context
import android.widget.FrameLayout

/**
 * Where the ads extension shows its ads over the player. This app carries no ads extension, so no
 * container is ever registered and there is no ad to resume or mute.
 */
class AdContainerView(context: Context) : FrameLayout(context) {
    fun resume() {}

    fun pause() {}

    fun mute() {}

    fun unMute() {}
}
