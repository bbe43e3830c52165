/*
 * Holds the advertising components of one setup and tears them down together. Both videoAdPlayer
 * and dispose go through the lazy holder, so either one creates the ad player if it does not exist
 * yet.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.adevent.QuartileTracker
import com.bitmovin.player.core.player.AdPlayer

internal data class LazyAdvertisingBundle(
    val lazyVideoAdPlayer: LazyVideoAdPlayer,
    val adViewHandler: AdVideoContainer,
    val adPlayer: AdPlayback,
    val adLoader: AdLoader,
    val adScheduler: AdScheduler3,
    val adSchedule: AdSchedule,
    val adPlayerTrackingEventTranslator: QuartileTracker,
    val advertisingFactory: AdvertisingFactory,
    val publicAdBreakSchedule: AdScheduleController
) : Disposable {
    val videoAdPlayer: AdPlayer get() = lazyVideoAdPlayer.getVideoAdPlayer()

    override fun dispose() {
        // The ad player is unloaded first, then the view, players, loader, scheduler and tracker
        // are released, and the factory is disposed last.
        lazyVideoAdPlayer.getVideoAdPlayer().unload()

        adViewHandler.dispose()
        adPlayer.release()
        adLoader.release()
        adScheduler.release()
        adPlayerTrackingEventTranslator.dispose()

        advertisingFactory.dispose()
    }
}
