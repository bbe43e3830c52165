package com.bitmovin.player.core.ads

/**
 * Told each time a scheduled ad item becomes active (its ad break plays) or inactive.
 */
internal fun interface AdItemListener {
    fun onActiveChanged(adPlaybackState: AdPlaybackState, isActive: Boolean)
}
