/*
 * Mirrors the player store's volume state onto the ads adapter. A main-thread scope collects the
 * volume flow from construction until dispose cancels it. On each update the adapter receives the
 * level and then a mute or unmute call.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.state.player.Volume
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class AdVolumeController(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlayerStore,
    private val advertisingService: AdsAdapter
) : Disposable {

    private val scope = coroutineScope.createMainScope()

    init {
        store.playerState.volume.flow.onEach(::processVolumeChange).launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun processVolumeChange(
        volumeState: Volume
    ) {
        // The level is set in both branches, so the adapter gets the current level even while the
        // player is muted.
        if (volumeState.isMuted) {
            advertisingService.setVolume(volumeState.level)
            advertisingService.mute()
        } else {
            advertisingService.setVolume(volumeState.level)
            advertisingService.unmute()
        }
    }
}
