/*
 * Writes Volume values into the store's PlayerState and checks how two collectors react.
 * VolumeController sets the engine's volume as a fraction and emits mute and unmute events.
 * AdVolumeController forwards the level and the mute state to an ads adapter. Both record into the
 * shared calls list in the order they act.
 */
package com.bitmovin.player.core.source2

import android.os.Looper
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.ads.AdVolumeController
import com.bitmovin.player.core.ads.AdsAdapter
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.PlaylistProperty
import com.bitmovin.player.core.state.player.PlayerState
import com.bitmovin.player.core.state.player.Volume
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VolumeControllerTest {
    private val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create() {}
    /**
     * The store holds only PlayerState, which is all both controllers read.
     */
    private val store = DefaultPlayerStore().apply { addState(PlayerState::class, null, PlayerState()) }
    private val calls = mutableListOf<Any>()

    /**
     * The cast gives write access to the volume property; draining the looper afterwards lets the
     * collectors react before the next change.
     */
    private fun setVolume(level: Int, isMuted: Boolean) {
        (store.playerState.volume as PlaylistProperty).update { Volume(level, isMuted) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theEngineIsMutedUnmutedAndSetToTheLevelWithEventsOnChange() {
        // Events are recorded by their simple class name, so they interleave with the float
        // volumes in one list.
        val emitter = fake<EventEmitter2> { name, args -> if (name == "emit") calls.add((args[0] as Event)::class.simpleName!!) else null }
        // Only the first argument of setVolume is recorded, a Float between 0 and 1.
        VolumeController(scope, store, emitter, fake<ExoPlayerAdapter> { name, args -> if (name == "setVolume") calls.add(args[0]!!) else null })
        setVolume(100, false)
        setVolume(40, true)
        setVolume(60, true)
        setVolume(60, false)
        setVolume(50, false)
        // The first state announces nothing; muting keeps the level for unmuting.
        assertEquals(listOf(1f, 0f, "Muted", 0f, 0.6f, "Unmuted", 0.5f), calls)
    }

    @Test
    fun theAdsGetTheLevelBeforeTheirMuteState() {
        // Each adapter call is recorded as its name followed by its arguments.
        AdVolumeController(scope, store, fake<AdsAdapter> { name, args -> calls.add(listOf(name) + args) })
        setVolume(30, true)
        setVolume(30, false)
        // The level 30 is sent on both changes, each time before mute or unmute.
        assertEquals(
            listOf(listOf("setVolume", 30), listOf("mute"), listOf("setVolume", 30), listOf("unmute")),
            calls,
        )
    }
}
