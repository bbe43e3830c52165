/*
 * Relays ad events to collectors through a hot shared flow and keeps a single current-ad reference
 * that getState returns and dispose clears.
 */
package com.bitmovin.player.core.adevent

import com.bitmovin.player.core.ads3.TrackedAd
import com.bitmovin.player.core.ads3.TrackedLinearAd
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class AdEventChannel : ProgressFlowSource, ProgressTracker {

    private var currentAd: TrackedAd? = null

    /**
     * With no replay, events emitted while nobody collects are lost to later subscribers, and the
     * unbounded extra buffer lets tryEmit in addObserver succeed without suspending when
     * collectors are slow.
     */
    private val mutableEvents: MutableSharedFlow<AdEvent2> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE
    )

    private val sharedEvents: SharedFlow<AdEvent2> = mutableEvents.asSharedFlow()

    override fun addObserver(event: AdEvent2) {
        mutableEvents.tryEmit(event)
    }

    override fun dispose() {
        currentAd = null
    }

    override fun getEvents(): SharedFlow<AdEvent2> =
        sharedEvents

    override fun getState(): TrackedAd? = currentAd

    override fun addListener(linearAd: TrackedLinearAd) {
        currentAd = null
    }

    override fun removeListener(linearAd: TrackedLinearAd) {
        currentAd = linearAd
    }
}
