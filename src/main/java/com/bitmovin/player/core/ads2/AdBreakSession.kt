package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.core.ads.AdPlayerListener
import com.bitmovin.player.core.ads3.InternalAdItem
import kotlinx.coroutines.flow.StateFlow

/**
 * The ad break that plays (with its ad item), and its ad that plays, if any.
 */
internal data class AdBreakSession(
    val adBreak: AdBreak,
    val adItem: StateFlow<InternalAdItem>,
    val adBreakState: AdBreakState? = null,
) {
    val activeAd: AdBreakState?
        get() = adBreakState
}

/**
 * The break that the ad break controller reports on.
 */
internal typealias CurrentAdBreak = AdBreakSession

/**
 * The ad that plays, with the listener of its quartiles on the ad player.
 */
internal data class AdBreakState(
    val ad: Ad,
    val listener: AdPlayerListener,
)
