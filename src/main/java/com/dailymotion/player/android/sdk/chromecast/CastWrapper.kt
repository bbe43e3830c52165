package com.dailymotion.player.android.sdk.chromecast

/**
 * Holds a player's cast manager and listener. Without the cast extension both are null, so there
 * is nothing to release.
 */
internal class CastWrapper(_castManager: Any?, _castListener: CastListener?) {
    fun release() {}
}
