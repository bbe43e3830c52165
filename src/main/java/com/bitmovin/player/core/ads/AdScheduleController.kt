/*
 * Publishes the player's public ad break list and announces changes to it. One coroutine follows
 * the ad schedule and combines the ad break flow of every ad playback state into one list, leaving
 * out infinite schedule times. Another coroutine turns each later list into an AdScheduleChanged
 * event that carries both the previous and the current list.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class AdScheduleController(
    playbackSessionCoroutineScope: CoroutineScopeProvider,
    adSchedule: AdSchedule,
    private val playerEventEmitter: EventEmitter,
) {
    private val scope = playbackSessionCoroutineScope.createMainScope("public ad schedule scope")

    private val mutableAdBreaks = MutableStateFlow(emptyList<AdBreak>())

    val adBreaks = mutableAdBreaks.asStateFlow()

    init {
        scope.launch {
            // collectLatest cancels the running combine whenever the schedule changes, so only
            // flows from the current states feed the list.
            adSchedule.schedule.collectLatest { adPlaybackStates ->
                val adBreakStatesFlows = adPlaybackStates.map { adPlaybackState -> adPlaybackState.adBreakFlow }

                // combine over no flows emits nothing, so the list is cleared directly instead.
                if (adBreakStatesFlows.isEmpty()) {
                    return@collectLatest mutableAdBreaks.update { emptyList() }
                }

                combine(adBreakStatesFlows) { adBreakStates ->
                    adBreakStates
                        // Ad breaks with an infinite schedule time are not considered by the player
                        .filter { !it.scheduleTime.isInfinite() }
                }.collect { adBreaks ->
                    mutableAdBreaks.value = adBreaks
                }
            }
        }

        scope.launch {
            var previousAdBreaks: List<AdBreak> = emptyList()

            // drop(1) skips the initial empty value that the StateFlow replays, so only later
            // changes raise events; StateFlow also skips consecutive lists that are equal.
            adBreaks.drop(1).collect { currentAdBreaks ->
                val event = PlayerEvent.AdScheduleChanged(
                    previousAdBreaks = previousAdBreaks,
                    currentAdBreaks = currentAdBreaks,
                )
                playerEventEmitter.emit(event)
                // Keeping the last list lets each event report the list it replaced; for the first
                // event, the previous list is empty.
                previousAdBreaks = currentAdBreaks
            }
        }
    }
}
