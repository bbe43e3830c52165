package com.bitmovin.player.core.ima

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.player.AdPlayer

/**
 * Makes the IMA parts of the ads: the scheduled ad items of IMA sources, their loader (the ads
 * session) and their player.
 */
internal interface ImaAdvertisingFactory : Disposable {
    fun createAdBreak(adItem: InternalAdItem): AdPlaybackState

    fun createAdsManager(videoAdPlayer: AdPlayer): AdsSession

    fun createAdPlayer(videoAdPlayer: AdPlayer): ImaAdPlayer
}
