/*
 * Collects the playback status flow in a child scope of the given provider. When the status
 * becomes Finished, it asks every registered AdPlaybackCallback to discard its ads, unless a cast
 * session is active and the discard-while-casting tweak is off. Collection starts in init and
 * stops when dispose cancels the scope.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.ads.AdPlaybackCallback
import com.bitmovin.player.core.cast.isActive
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.sourcestate.PlayerStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class ImaPlaybackObserver(
    val store: PlayerStore,
    private val coroutineScope: CoroutineScopeProvider,
    private val playerConfig: PlayerConfig,
) : Disposable {
    /**
     * Each add or remove replaces the set instead of changing it, so forEach walks the set as it
     * stood when it began. Adding the same callback twice has no effect.
     */
    private var callbacks = setOf<AdPlaybackCallback>()

    private val scope = createMainScope(
        parent = coroutineScope,
    )

    private fun  discardAdsIfNeeded() {
        val castState = store.playerState.castState.value
        val hasActiveCastSession = castState.isActive
        val hasNoActiveCastSession = !hasActiveCastSession
        val shouldDiscardAdsWhileCasting = playerConfig.tweaksConfig.discardAdsWhileCasting

        // Examples: with no cast session, ads are discarded. While casting with the tweak true
        // they are discarded, and with it false they are kept.
        if (hasNoActiveCastSession || shouldDiscardAdsWhileCasting) {
            callbacks.forEach{ it.discardAds() }
        }
    }

    init {
        scope.launch {
            store.playbackState.status.flow.collect(::processPlaybackUpdate)
        }
    }

    private fun processPlaybackUpdate(playbackState: PlaybackState) {
        when (playbackState) {
            PlaybackState.Finished -> {
                discardAdsIfNeeded()
            }
            else -> {}
        }
    }

    fun addCallback(callback: AdPlaybackCallback) {
        callbacks = callbacks + callback
    }

    fun removeCallback(callback: AdPlaybackCallback) {
        callbacks = callbacks - callback
    }

    override fun dispose() {
        scope.cancel()
    }
}
