/*
 * Groups the objects of one ad break's playback with two mutable counters; eventChannel is read
 * through the relay, and accumulatedPlayoutTime and adState are computed from the session on each
 * read, not stored.
 */
package com.bitmovin.player.core.adplayback

import com.bitmovin.player.core.ads4.AdBreakSession
import com.bitmovin.player.core.ads3.AdEntityType
import kotlinx.coroutines.channels.Channel

internal data class PlaylistAdBreakPlaybackState(
    val session: AdBreakSession,
    val slotRegistry: AdSlotRegistry,
    val failureHandler: SlotErrorHandler,
    val listenerRegistry: AdPlayerEventRelay,
    val windowLoader: AdPlaybackController2,
    var activeAdIndex: Int = -1,
    var accumulatedPlayout: Double = 0.0
) {
    val eventChannel: Channel<SlotEvent>
        get() = listenerRegistry.eventChannel

    val accumulatedPlayoutTime: Double?
        get() = session.getRemainingDuration(accumulatedPlayout)

    val adState: AdEntityType?
        get() = session.scheduledAdItem.adItemFlow.value.skipPolicy
}
