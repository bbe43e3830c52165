/*
 * A DefaultSourceStore for source "a" is built on a DefaultPlayerStore. A source action dispatched
 * through either store reaches the SourceState with the matching id, and that state is readable
 * from both stores. The three live actions each set one field of the live state and leave the
 * others alone.
 */
package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.sourcestate.SourceAction.LiveDelayAction
import com.bitmovin.player.core.sourcestate.SourceAction.LiveStateAction
import com.bitmovin.player.core.sourcestate.SourceAction.LiveTargetAction
import com.bitmovin.player.core.sourcestate.SourceAction.LoadingStateAction
import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerStoreTest {
    private val playerStore = DefaultPlayerStore()
    /**
     * Once built, the source store's state is also reachable through playerStore.getState with id
     * "a".
     */
    private val sourceStore = DefaultSourceStore(
        playerStore,
        SourceState("a", SourceConfig("http://127.0.0.1/a.mpd", SourceType.Dash), PlayerConfig()),
    )

    @Test
    fun aSourceActionReachesTheObserversOfItsSourcesState() {
        // The flow is taken before any dispatch, so the assertion shows that later actions reach
        // an existing observer.
        val observed = sourceStore.sourceState.loadingState.flow

        playerStore.dispatch(LoadingStateAction("a", LoadingState.Loaded))
        // An action for "b", which has no state, must leave a's loading state as it is.
        playerStore.dispatch(LoadingStateAction("b", LoadingState.Unloaded))

        assertEquals(LoadingState.Loaded, observed.value)
        assertEquals(LoadingState.Loaded, playerStore.getState(SourceState::class, "a").loadingState.value)
    }

    @Test
    fun eachLiveActionChangesOnlyItsOwnPartOfTheLiveState() {
        // The two playback rates keep the configs unequal, so a mix-up between the fields would
        // fail equals.
        val catchup = TargetSynchronizationConfig(playbackRate = 1.1f)
        val fallback = TargetSynchronizationConfig(playbackRate = 0.9f)

        // Per the assertions, LiveDelayAction sets catchupConfig, LiveStateAction sets
        // targetLatency and LiveTargetAction sets fallbackConfig.
        sourceStore.dispatch(LiveDelayAction("a", catchup))
        sourceStore.dispatch(LiveStateAction("a", 3.0))
        sourceStore.dispatch(LiveTargetAction("a", fallback))

        val liveState = sourceStore.sourceState.liveState.value
        assertEquals(3.0, liveState.targetLatency!!, 0.0)
        assertEquals(catchup, liveState.catchupConfig)
        assertEquals(fallback, liveState.fallbackConfig)
        // minTimeShiftBufferDepth is still -40 after all three actions, so none of them touches
        // it.
        assertEquals(-40.0, liveState.minTimeShiftBufferDepth, 0.0)
    }
}
