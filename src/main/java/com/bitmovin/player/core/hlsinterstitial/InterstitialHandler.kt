package com.bitmovin.player.core.hlsinterstitial

import com.bitmovin.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads.AdsAdapter
import com.bitmovin.player.core.ads.awaitDestroyed
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.util.TimeConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Handles scheduling of HLS interstitial ads.
 *
 * Each scheduled interstitial is tracked until its [AdPlaybackState] is destroyed.
 */
internal class InterstitialHandler(
    private val adManager: AdsAdapter?,
    coroutineScope: CoroutineScopeProvider,
) : InterstitialScheduler {

    // Handler owns its scope, used for tracking interstitials
    private val scope: CoroutineScope = createMainScope(coroutineScope)

    // Tracked interstitials by id, removed once their ad playback state is destroyed
    private val activeInterstitials = mutableMapOf<String, AdPlaybackState>()

    override fun scheduleWithOffset(interstitial: HlsMediaPlaylist.Interstitial, timeOffset: Double) {
        // Once dispose() has cancelled the scope, nothing is mapped or registered, so no entry is
        // added whose tracking coroutine would never run to remove it.
        if (!scope.isActive) return

        val internalAdItem = InterstitialMapper.toInterstitial(interstitial, timeOffset)
        adManager?.getAdPlaybackState(internalAdItem)?.also {
            trackInterstitial(interstitial, it)
        }
    }

    /**
     * Updates the ad item of a tracked interstitial with its timing and X-PLAYOUT-LIMIT.
     */
    override fun schedule(interstitial: HlsMediaPlaylist.Interstitial) {
        if (!scope.isActive) return

        // Only interstitials first registered through scheduleWithOffset can be updated; an
        // unknown id is ignored.
        val adPlaybackState = activeInterstitials[interstitial.id] ?: return

        val playoutLimitUs = InterstitialMapper.toNullableUs(interstitial.playoutLimitUs)
        val playoutLimitSeconds = playoutLimitUs?.let {
            TimeConverter.toSeconds(TimeConverter.fromMicroseconds(it))
        }

        // Update adItem with timing and playout limit
        val currentAdItem = adPlaybackState.adItemFlow.value
        // copy keeps sources, schedule and flags from the first mapping and replaces only timing
        // and playout limit.
        val newAdItem = currentAdItem.copy(
            replaceContentDuration = InterstitialMapper.toTiming(interstitial),
            playoutLimit = playoutLimitSeconds,
        )
        adPlaybackState.setAdItem(newAdItem)
    }

    private fun trackInterstitial(interstitial: HlsMediaPlaylist.Interstitial, adPlaybackState: AdPlaybackState) {
        // A repeated id replaces the earlier entry in the map.
        activeInterstitials[interstitial.id] = adPlaybackState
        // The removal sits in finally so it runs both when the ad playback state is destroyed and
        // when the scope is cancelled.
        scope.launch {
            try {
                adPlaybackState.awaitDestroyed()
            } finally {
                activeInterstitials.remove(interstitial.id, adPlaybackState)
            }
        }
    }

    override fun dispose() {
        // Entries are dropped right away; cancelling the scope then stops every pending tracking
        // coroutine.
        activeInterstitials.clear()
        scope.cancel()
    }

}
