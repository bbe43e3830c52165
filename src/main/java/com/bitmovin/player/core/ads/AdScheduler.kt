/*
 * Holds the ad schedule as a state flow of items kept sorted by a playhead-based comparator,
 * re-sorted on every add and every playhead update. Each added item gets a status listener that
 * removes it once it reports ERROR, and every path that drops an item detaches that listener
 * first.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.event.EventEmitter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class AdScheduler(private val eventEmitter: EventEmitter) : AdSchedule {

    /**
     * Serves as the sort comparator for the schedule, and only updatePlayhead changes its
     * playhead.
     */
    private val playheadTracker = PlayheadTracker(-1.0)

    private val itemStatusListener = AdItemStatusListener { scheduledAdItem, adItemStatus ->
        if (adItemStatus == AdItemState.ERROR) {
            removeItem(scheduledAdItem)
        }
    }
    private val scheduleState = MutableStateFlow<List<AdPlaybackState>>(emptyList())

    override val schedule: StateFlow<List<AdPlaybackState>> = scheduleState.asStateFlow()

    /**
     * Incremented on every addItem and never reduced by removals, so AdScheduled carries a running
     * total of adds, not the current list size.
     */
    private var scheduledCount = 0

    override fun removeItem(scheduledAdItem: AdPlaybackState) {
        scheduledAdItem.removeStatusListener(itemStatusListener)
        scheduleState.update {
            it - scheduledAdItem
        }
    }

    override fun clear() {
        schedule.value.forEach { item ->
            item.removeStatusListener(itemStatusListener)
        }
        scheduleState.update {
            emptyList()
        }

        eventEmitter.emit(PlayerEvent.Info("Cleared ad schedule"))
    }

    override fun addItem(scheduledAdItem: AdPlaybackState) {
        scheduledAdItem.addStatusListener(itemStatusListener)

        scheduleState.update {
            (it + scheduledAdItem).sortedWith(playheadTracker)
        }

        scheduledCount++

        eventEmitter.emit(PlayerEvent.AdScheduled(scheduledCount))
    }

    override fun removeItemsAt(playhead: Double, offset: Double?) {
        // Iterates the snapshot taken before any removal, so removals inside the loop do not
        // change which items get checked.
        schedule.value.forEach { item ->
            if (item.isReached(playhead, offset)) {
                item.removeStatusListener(itemStatusListener)
                item.status = AdItemState.DESTROYED

                scheduleState.update {
                    it - item
                }
            }
        }
    }

    override fun updatePlayhead(playhead: Double) {
        playheadTracker.updatePlayhead(playhead)
        scheduleState.update {
            it.sortedWith(playheadTracker)
        }
    }
}
