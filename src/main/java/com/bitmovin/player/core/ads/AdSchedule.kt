package com.bitmovin.player.core.ads

import kotlinx.coroutines.flow.StateFlow

/**
 * The scheduled ad items of the player, in the order they are played.
 */
internal interface AdSchedule {
    val schedule: StateFlow<List<AdPlaybackState>>

    fun addItem(scheduledAdItem: AdPlaybackState)

    fun removeItem(scheduledAdItem: AdPlaybackState)

    fun clear()

    /**
     * Removes, as destroyed, every item whose time is reached at the playhead, its offset resolved
     * with the given offset (the content's duration).
     */
    fun removeItemsAt(playhead: Double, offset: Double?)

    /**
     * The content's duration, -1.0 when unknown, that the items' offsets are resolved against for
     * their order.
     */
    fun updatePlayhead(playhead: Double)
}
