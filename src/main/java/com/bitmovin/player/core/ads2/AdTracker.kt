/*
 * Forwards break callbacks to the ad event consumer as collapsed, expanded or clicked ad events,
 * but only when the named ad is the consumer's active one. Both collaborators are held weakly, so
 * each callback quietly does nothing once either has been collected, and a mismatched ad id logs a
 * warning instead of recording an event.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.adevent.AdEvent2 as AdEvent
import com.bitmovin.player.core.adevent.ProgressTracker as AdEventConsumer
import com.bitmovin.player.core.ads3.TrackedAd
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.event.EventLogger
import java.lang.ref.WeakReference

internal class AdTracker(
    adEventConsumer: AdEventConsumer,
    eventEmitter: EventEmitter,
) : AdBreakObserver {
    /**
     * Weak references keep this tracker from holding the consumer and emitter alive.
     */
    private val adEventConsumerRef = WeakReference(adEventConsumer)
    private val eventEmitterRef = WeakReference(eventEmitter)

    override fun onBreakLoaded(ad: TrackedAd) {
        val errorMessage = "Collapsed ad ${ad.id} is not active"

        val adEventConsumer = adEventConsumerRef.get() ?: return
        val eventEmitter = eventEmitterRef.get() ?: return
        // A null state also counts as a mismatch, since its id then reads as null.
        if (adEventConsumer.getState()?.id != ad.id) {
            EventLogger.warn(eventEmitter, errorMessage)
            return
        }

        adEventConsumer.addObserver(AdEvent.AdCollapsed(ad))
    }

    override fun onBreakStarted(ad: TrackedAd) {
        val errorMessage = "Expanded ad ${ad.id} is not active"

        val adEventConsumer = adEventConsumerRef.get() ?: return
        val eventEmitter = eventEmitterRef.get() ?: return
        if (adEventConsumer.getState()?.id != ad.id) {
            EventLogger.warn(eventEmitter, errorMessage)
            return
        }

        adEventConsumer.addObserver(AdEvent.AdExpanded(ad))
    }

    override fun onBreakFinished(ad: TrackedAd) {
        val errorMessage = "Clicked ad ${ad.id} is not active"

        val adEventConsumer = adEventConsumerRef.get() ?: return
        val eventEmitter = eventEmitterRef.get() ?: return
        if (adEventConsumer.getState()?.id != ad.id) {
            EventLogger.warn(eventEmitter, errorMessage)
            return
        }

        adEventConsumer.addObserver(AdEvent.AdClicked(ad))

        // Only the click path also emits a public player event, carrying the ad's click-through
        // URL.
        eventEmitter.emit(PlayerEvent.AdClicked(ad.clickThroughUrl))
    }

}
