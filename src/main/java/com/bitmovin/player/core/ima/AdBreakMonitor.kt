package com.bitmovin.player.core.ima

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.ads.AdPlaybackState

/**
 * Follows the IMA events of a scheduled ad item and updates its ad break from them.
 */
internal interface AdBreakMonitor : Disposable {
    fun monitor(scheduledAdItem: AdPlaybackState)
}
