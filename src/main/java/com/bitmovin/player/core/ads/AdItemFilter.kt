package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.SeekedOverContext

/**
 * Picks, of the ad items a seek went over, those that may be played.
 */
internal interface AdItemFilter {
    fun selectAds(adItems: List<AdPlaybackState>, seekedOverContext: SeekedOverContext): List<AdPlaybackState>
}
