/*
 * Drives the ExoPlayer video renderers on or off from three playback-state values held in the
 * store, and emits a player warning whenever external ad decoding is reported as enabled. The
 * constructor hooks this object into the ad playback source, as a coordinator or as a listener
 * depending on a config flag, and then starts both observers. dispose cancels the observer scopes
 * and removes the same hookup by passing null. A flag kept between emissions makes the renderer
 * decision depend on earlier playback states, not only on the current three values.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.exoplayer.ExoPlayerConfig
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.playback.PlaybackStateUtil
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.sourcestate.PlayerStoreAction
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class AdCodecCoordinator(
    private val store: PlayerStore,
    private val codecCoordinator: AdPlaybackSource,
    private val exoPlayer: ExoPlayerAdapter,
    private val eventEmitter: EventEmitter2,
    exoPlayerConfig: ExoPlayerConfig,
    coroutineScope: CoroutineScopeProvider
): CodecCoordinator {
    private val mainScope = coroutineScope.createMainScope(
        componentName = "PlaybackSessionCodecCoordinator"
    )

    private val mainScopeNonCancelling = coroutineScope.createMainScope(
        componentName = "PlaybackSessionCodecCoordinator",
        isNonCancelling = true
    )

    /**
     * Read once and never changed, so dispose always detaches through the same method that init
     * used to attach.
     */
    private val usesCodecCoordinator = exoPlayerConfig.usesCodecCoordinator

    /**
     * Starts from the config. updateDecodingState can only turn it from false to true, never back.
     */
    private var mainContentDecodingEnabled = !exoPlayerConfig.isMainContentDecodingDisabled

    init {
        if (usesCodecCoordinator) {
            codecCoordinator.attachCoordinator(this)
        } else {
            codecCoordinator.attachListener(this)
        }
        observeDecodingState()
        observeAdWarnings()
    }

    private fun observeDecodingState() {
        // combine emits only after each of the three flows has produced a value.
        // distinctUntilChanged then limits the renderer call to real on/off flips, even though
        // updateDecodingState runs on every emission.
        combine(
            store.playbackState.externalAdDecodingEnabled.asFlow(),
            store.playbackState.shouldDecodeMainContentDuringAds.asFlow(),
            store.playbackState.currentPlaybackState.asFlow(),
            ::updateDecodingState
        ).distinctUntilChanged()
            .onEach { exoPlayer.setVideoRenderersEnabled(it) }
            .launchIn(mainScopeNonCancelling)
    }

    private fun observeAdWarnings() {
        // Emits a warning for every true value this flow delivers, not only the first one. False
        // values do nothing.
        store.playbackState.externalAdDecodingEnabled.asFlow().onEach {
            if (it) {
                eventEmitter.emit(
                    PlayerEvent.Warning(
                        PlayerWarningCode.MainContentDecodingDuringAdsDisabled,
                        "Main content decoding during ads disabled to allow ad playback."
                    )
                )
            }
        }.launchIn(mainScope)
    }

    override fun dispose() {
        mainScope.cancel()
        mainScopeNonCancelling.cancel()
        if (usesCodecCoordinator) {
            codecCoordinator.attachCoordinator(null)
        } else {
            codecCoordinator.attachListener(null)
        }
    }

    override suspend fun restoreMainContentCodec() {
        // If main content is not meant to decode during ads, nothing is touched and no restore is
        // recorded.
        if (!store.playbackState.shouldDecodeMainContentDuringAds.value) return

        // Turns the renderers off directly, outside the combined flow, and then marks the codec as
        // restored in the store.
        exoPlayer.setVideoRenderersEnabled(false)
        store.dispatch(PlayerStoreAction.SetMainContentCodecRestored(true))
    }

    private fun updateDecodingState(
        externalAdDecodingEnabled: Boolean,
        shouldDecodeMainContentDuringAds: Boolean,
        playbackState: PlaybackState,
    ): Boolean {
        // Once an ad state has been seen, main content decoding stays enabled.
        mainContentDecodingEnabled = mainContentDecodingEnabled || PlaybackStateUtil.isAd(playbackState)

        // Example: with external ad decoding on, main decoding during ads wanted, and a non-ad
        // state, the method returns false even when the flag above is true. An ad state makes this
        // check false, so the flag alone decides.
        val shouldStopDecodingMainContent = externalAdDecodingEnabled
            && shouldDecodeMainContentDuringAds
            && !PlaybackStateUtil.isAd(playbackState)

        return mainContentDecodingEnabled && !shouldStopDecodingMainContent
    }
}
