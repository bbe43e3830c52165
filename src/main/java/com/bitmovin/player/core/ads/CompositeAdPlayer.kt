/*
 * Fans player-level calls out across ad players keyed by origin. Per-item calls go only to the
 * player matching the item's adHandler, while play, pause, skip, reset and release reach every
 * player. Duration and isAd are answered from whichever players currently report that they are in
 * an ad.
 */
package com.bitmovin.player.core.ads

import android.view.ViewGroup
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.ads.AdPlaybackState as AdPlaybackState3

internal class CompositeAdPlayer(
    private val players: Map<AdSourceOrigin, AdPlayback>,
    private val eventEmitter: EventEmitter2
) : AdPlayback, AdBreakPlayback {
    private val viewAwarePlayers: List<AdBreakPlayback> = players.values.filterIsInstance<AdBreakPlayback>()
    /**
     * Recomputed on each access; if several players are in an ad, the first in map iteration order
     * wins.
     */
    private val activeAdPlayer get() = players.values.firstOrNull { it.isAd() }

    override fun reset() {
        for (player in players.values) {
            player.reset()
        }
    }

    override fun attachViewGroup(vg: ViewGroup?) {
        for (player in viewAwarePlayers) {
            player.attachViewGroup(vg)
        }
    }

    override fun onAdItemScheduled(scheduledAdItem: AdPlaybackState3) {
        // An item whose handler has no player is silently ignored here, while loadAd emits a
        // warning for the same case.
        players[scheduledAdItem.adHandler]?.onAdItemScheduled(scheduledAdItem)
    }

    override fun loadAd(scheduledAdItem: AdPlaybackState3) {
        val player = players[scheduledAdItem.adHandler]

        if (player == null) {
            eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.AdvertisingGeneral,
                    "No ad player registered for ad type " + scheduledAdItem.currentSourceType()
                )
            )
            return
        }

        player.loadAd(scheduledAdItem)
    }

    /**
     * -1.0 signals that no player is currently in an ad.
     */
    override fun getDuration(): Double = activeAdPlayer?.getDuration() ?: -1.0

    override fun isAd(): Boolean = players.values.any { it.isAd() }

    override fun pause() {
        for (player in players.values) {
            player.pause()
        }
    }

    override fun play() {
        for (player in players.values) {
            player.play()
        }
    }

    override fun release() {
        for (player in players.values) {
            player.release()
        }
    }

    override fun skip() {
        for (player in players.values) {
            player.skip()
        }
    }
}
