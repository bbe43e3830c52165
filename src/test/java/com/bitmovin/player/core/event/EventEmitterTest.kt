/*
 * Checks the listener rules of DefaultEventEmitter: on-listeners until off, and next-listeners
 * once. It also checks that DefaultSourceEventEmitter forwards each source event to the player
 * emitter linked with setPlayerEventEmitter.
 */
package com.bitmovin.player.core.event

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.on
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventEmitterTest {
    private val handler = Handler(Looper.getMainLooper())

    @Test
    fun onListenersHearTheirEventsUntilOffAndNextListenersOnce() {
        val emitter = DefaultEventEmitter(handler)
        val times = mutableListOf<Double>()
        val onTime: (PlayerEvent.TimeChanged) -> Unit = { times.add(it.time) }
        var nextCount = 0
        emitter.on(onTime)
        // next registers a one-shot listener, which should fire for the first TimeChanged only.
        emitter.next(PlayerEvent.TimeChanged::class) { nextCount++ }

        emitter.emit(PlayerEvent.TimeChanged(1.0))
        // Seeked is not a TimeChanged, so neither listener hears it.
        emitter.emit(PlayerEvent.Seeked())
        emitter.emit(PlayerEvent.TimeChanged(2.0))
        // Removes the listener by the same function reference passed to on, so 3.0 is not
        // recorded.
        emitter.off(onTime)
        emitter.emit(PlayerEvent.TimeChanged(3.0))

        // The assertions run without idling the looper, so listeners are expected to be called
        // during emit itself.
        assertEquals(listOf(1.0, 2.0), times)
        assertEquals(1, nextCount)
    }

    @Test
    fun aSourcesEventsAlsoReachThePlayersListeners() {
        val playerEmitter = DefaultEventEmitter(handler)
        val sourceEmitter = DefaultSourceEventEmitter(handler)
        sourceEmitter.setPlayerEventEmitter(playerEmitter)
        val heard = mutableListOf<String>()
        sourceEmitter.on(SourceEvent.Info::class) { heard.add("source " + it.message) }
        playerEmitter.on(SourceEvent.Info::class) { heard.add("player " + it.message) }

        // A single emit on the source emitter reaches both listeners, the source's first, as the
        // expected list shows.
        sourceEmitter.emit(SourceEvent.Info("loaded"))

        assertEquals(listOf("source loaded", "player loaded"), heard)
    }
}
