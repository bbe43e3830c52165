package com.bitmovin.player.core.ads

/**
 * Told each time the status of a scheduled ad item changes.
 */
internal fun interface AdItemStatusListener {
    fun onStatusChanged(adPlaybackState: AdPlaybackState, adItemState: AdItemState)
}
