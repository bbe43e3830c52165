/*
 * Watches the source's window information and emits a DurationChanged source event when the known
 * duration moves to a new non-live value. A main-scope coroutine, started at construction,
 * collects the window information flow and passes each value to updateLastKnownDuration. That
 * method compares each value with the single stored last value and decides whether to emit.
 * Calling dispose cancels the scope, which stops the collection.
 */
package com.bitmovin.player.core.timeline

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.event.SourceEventEmitter
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.sourcestate.SourceStore
import com.bitmovin.player.core.util.toSeconds
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class DurationTracker(
    coroutineScope: CoroutineScopeProvider,
    sourceStore: SourceStore,
    private val eventEmitter: SourceEventEmitter,
) : Disposable {

    private val scope = coroutineScope.createMainScope()
    /**
     * -1.0 marks an unknown duration; it is both the starting value and the value used whenever
     * window info is null.
     */
    private var lastKnownDuration = LastKnownDuration(duration = -1.0, isLive = false)

    init {
        scope.launch {
            sourceStore.sourceState.windowInformation.flow.collect(::updateLastKnownDuration)
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun updateLastKnownDuration(windowInfo: WindowInfo?) {
        val updatedDuration = LastKnownDuration(
            duration = windowInfo?.duration?.toSeconds() ?: -1.0,
            isLive = windowInfo?.isLiveWindow ?: false,
        )

        // A value equal to the stored one changes nothing and emits nothing.
        if (lastKnownDuration != updatedDuration) {
            val previousDuration = lastKnownDuration
            lastKnownDuration = updatedDuration
            // No event is emitted when the previous duration was unknown (the first real value) or
            // when the new window is live. For example, previous (3600.0, live) then (3600.0, not
            // live) emits from = positive infinity, to = 3600.0.
            if (previousDuration.duration != -1.0 && !updatedDuration.isLive) {
                eventEmitter.emit(
                    SourceEvent.DurationChanged(
                        from = if (previousDuration.isLive) {
                            Double.POSITIVE_INFINITY
                        } else {
                            previousDuration.duration
                        },
                        to = updatedDuration.duration,
                    ),
                )
            }
        }
    }
}
