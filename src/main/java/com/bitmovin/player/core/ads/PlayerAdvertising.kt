/*
 * Implements AdvertisingApi with getSchedule, schedule and skip unsupported: each only reports the
 * call through UnsupportedCallReporter, and getSchedule also returns an empty list. setViewGroup
 * is the only call that acts. It hands the view group to the optional AdViewGroupHolder, unless
 * PlayerStore shows the player as destroyed, in which case it logs an error instead.
 */
package com.bitmovin.player.core.ads

import android.view.ViewGroup
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdvertisingApi
import com.bitmovin.player.core.deficiency.UnsupportedCallReporter
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.event.EventLogger
import com.bitmovin.player.core.sourcestate.PlayerStore

internal class PlayerAdvertising(
    private val eventEmitter: EventEmitter,
    private val adRenderer: AdViewGroupHolder?,
    private val store: PlayerStore,
) : AdvertisingApi {
    override fun getSchedule(): List<AdBreak> {
        UnsupportedCallReporter.report(
            eventEmitter,
            "getSchedule",
        )

        // Callers always get an empty list, never null.
        return emptyList()
    }

    override fun schedule(adItem: AdItem) {
        // The adItem is ignored, and the report uses the name scheduleAd.
        UnsupportedCallReporter.report(
            eventEmitter,
            "scheduleAd",
        )
    }

    override fun skip() {
        UnsupportedCallReporter.report(
            eventEmitter,
            "skipAd",
        )
    }

    override fun setViewGroup(viewGroup: ViewGroup?) {
        // Checked first so that a destroyed player keeps its current view group and the caller
        // gets an error event instead.
        if (store.playerState.isDestroyed.value) {
            EventLogger.error(
                eventEmitter,
                String.format(
                    "The player was destroyed and must not be used any more, therefore %s has no effect.",
                    "setAdViewGroup",
                ),
            )
            return
        }

        // A null holder makes this a no-op, while a null viewGroup clears the holder's group.
        adRenderer?.adViewGroup = viewGroup
    }
}
