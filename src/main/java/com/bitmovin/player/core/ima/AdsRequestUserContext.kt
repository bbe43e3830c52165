/*
 * Pairs a scheduled ad item with the wall-clock millisecond time its ads request started.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.core.ads.AdPlaybackState

internal data class AdsRequestUserContext(
    val scheduledAdItem: AdPlaybackState,
    val requestStartTime: Long = System.currentTimeMillis(),
)
