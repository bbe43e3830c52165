package com.dailymotion.player.android.sdk.ads

/** The SDK's ads (IMA) extension. This app does not carry it, so ads are never available. */
object DailymotionAds {
    fun isAvailable() = false
}
