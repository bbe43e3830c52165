/*
 * Mirrors the store's volume state onto the player adapter and emits Muted or Unmuted events when
 * the mute flag flips between successive states collected on the main scope.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider as CoroutineScopeProvider2
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.state.player.Volume as StoreState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class VolumeController(
    coroutineScope: CoroutineScopeProvider2,
    private val store: PlayerStore2,
    private val eventEmitter: EventEmitter2,
    private val exoPlayer: ExoPlayerAdapter,
) : Disposable {
    private val scope = coroutineScope.createMainScope()

    init {
        store.playerState
            .volume
            .flow
            .onEach(::processVolumeChange)
            .launchIn(scope)
    }

    /**
     * Null until the first state arrives, so the first state never emits a mute event.
     */
    private var lastVolume :StoreState ?= null

    private fun processVolumeChange(volume: StoreState) {
        if (volume.isMuted) {
            exoPlayer.setVolume(0f)

            if (lastVolume?.isMuted==false) {
                eventEmitter.emit(PlayerEvent.Muted())
            }
        } else {
            // Level is scaled from percent, e.g. 50 becomes 0.5f; muting sets 0 without changing
            // the stored level.
            exoPlayer.setVolume(volume.level / 100f)

            if (lastVolume?.isMuted==true) {
                eventEmitter.emit(PlayerEvent.Unmuted())
            }
        }
        // Updated after comparison so the next state is checked against this one.
        lastVolume = volume
    }

    override fun dispose() {
        scope.cancel()
    }
}
