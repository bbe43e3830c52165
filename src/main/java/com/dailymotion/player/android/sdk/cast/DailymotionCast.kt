package com.dailymotion.player.android.sdk.cast

/**
 * The SDK's cast extension. This app does not carry it (it casts through its own CastPlugin), so
 * cast is never available to the player.
 */
object DailymotionCast {
    fun isAvailable() = false
}
