package com.bitmovin.player.core.ads

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.player.AdPlayer

/**
 * Makes the scheduled ad items and, per ad source origin, the ad players and ad loaders.
 */
internal interface AdvertisingFactory : Disposable {
    /**
     * Null when the item cannot be scheduled.
     */
    fun createScheduledAdItem(adItem: InternalAdItem): AdPlaybackState?

    /**
     * The ad players, each an [AdPlayback], per origin.
     */
    fun createAdSources(videoAdPlayer: AdPlayer): Map<AdSourceOrigin, Any>

    /**
     * The ad loaders, each an [AdLoader], per origin.
     */
    fun createAdSourcesFor(videoAdPlayer: AdPlayer, adSchedule: AdSchedule): Map<AdSourceOrigin, Any>
}
