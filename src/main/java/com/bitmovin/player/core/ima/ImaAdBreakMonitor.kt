/*
 * Listens to the IMA ad events of each scheduled ad item and updates that item's state from them.
 * When a break is ready, it builds the ad break, stores it on the item, forwards the event and
 * marks the item active. On a fetch error, it emits a player warning and marks the item as
 * errored. All collectors run in one scope, and dispose cancels that scope to stop every
 * collection started by monitor.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.ads.AdItemState
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.ads3.TrackedAdBreak
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter
import com.google.ads.interactivemedia.v3.api.AdEvent
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class ImaAdBreakMonitor(
    coroutineScope: CoroutineScopeProvider,
    private val eventEmitter: EventEmitter,
    private val imaAdEventRelayProvider: AdEventRelayProvider,
) : AdBreakMonitor {

    /**
     * Owns every collector launched by monitor and is cancelled only by dispose.
     */
    private val coroutineScope = coroutineScope.createMainScope("ImaAdBreakMonitor")

    /**
     * Handed to the break factory and the ad item so they can report warnings through the same
     * event emitter.
     */
    private val onWarning: (PlayerWarningCode, String) -> Unit = { code, message ->
        emitWarning(code, message)
    }

    override fun monitor(scheduledAdItem: AdPlaybackState) {
        // Each call launches its own collector, so monitoring the same item twice handles each of
        // its events twice.
        coroutineScope.launch {
            // Looks up the event flows by the ad item's id. The cast throws if the item flow does
            // not hold an InternalAdItem.
            imaAdEventRelayProvider.getAdEventFlows((scheduledAdItem.adItemFlow.value as InternalAdItem).id).adEvents
                .collect { event ->
                    when (event.type) {
                        // Only break-ready and fetch-error events are acted on, and every other
                        // type is ignored.
                        AdEvent.AdEventType.AD_BREAK_READY -> {
                            val adData = event.adData
                            val adBreak = AdBreakFactory.createAdBreak(
                                adData,
                                scheduledAdItem.timeOffset,
                                onWarning,
                                scheduledAdItem.adBreakFlow.value as TrackedAdBreak,
                            )
                            // The break is stored before the event is forwarded and before the
                            // item is marked active, so those later steps see the new break.
                            scheduledAdItem.setAdBreak(adBreak)
                            scheduledAdItem.onAdEvent(event, onWarning)
                            scheduledAdItem.active = true
                        }
                        AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                            val message = "An ad break fetch error occurred. The ad break will not play back any ads."
                            emitWarning(PlayerWarningCode.AdBreakFetchingFailed, message)
                            // Only the status changes here and collection goes on, so later events
                            // for this item are still handled.
                            scheduledAdItem.status = AdItemState.ERROR
                        }
                        else -> { }
                    }
                }
        }
    }

    override fun dispose() {
        coroutineScope.cancel()
    }

    private fun emitWarning(
        code: PlayerWarningCode,
        message: String,
    ) {
        eventEmitter.emit(PlayerEvent.Warning(code, message))
    }
}
