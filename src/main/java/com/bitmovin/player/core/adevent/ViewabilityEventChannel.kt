/*
 * Forwards each AdBreakState passed to onProgress to collectors of a hot shared flow exposed by
 * getEvents.
 */
package com.bitmovin.player.core.adevent

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class ViewabilityEventChannel : EventFlowProvider, ProgressListener {

    /**
     * With no replay, states emitted before a collector subscribes are never seen, and the
     * unbounded buffer keeps tryEmit from failing on slow collectors.
     */
    private val mutableEvents: MutableSharedFlow<AdBreakState> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = Int.MAX_VALUE
        )

    private val sharedEvents: SharedFlow<AdBreakState> =
        mutableEvents.asSharedFlow()

    override fun onProgress(event: AdBreakState) {
        mutableEvents.tryEmit(event)
    }

    override fun getEvents(): SharedFlow<AdBreakState> =
        sharedEvents
}
