package com.dailymotion.player.android.sdk.ima

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.ads.ima.AdContainerView
import java.lang.ref.WeakReference

/** Ties a player to its ad container while the ads extension is enabled for it. */
internal class ImaWrapper(playerView: PlayerView, adContainerView: AdContainerView) {
    var isEnabled = false
    val playerViewReference = WeakReference(playerView)
    val adContainerViewReference = WeakReference(adContainerView)

    fun pause() {
        adContainerViewReference.get()?.pause()
    }
}
