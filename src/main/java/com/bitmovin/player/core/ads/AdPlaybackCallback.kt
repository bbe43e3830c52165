package com.bitmovin.player.core.ads

/**
 * Told when the main content finished, so that the ads still due (post-rolls) are played and the
 * rest discarded.
 */
internal interface AdPlaybackCallback {
    fun discardAds()
}
