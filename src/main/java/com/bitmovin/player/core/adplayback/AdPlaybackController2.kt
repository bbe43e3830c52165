/*
 * Loads ad slots into an ad player as a playlist and keeps the event relay's source set in step
 * with that playlist. loadSlot clears the relay, resolves the sources of the given slot and of the
 * slot after it, registers them with the relay, loads them and can start playback. addSlot later
 * appends the slot after a given index. removeSource drops a source from both the player's
 * playlist and the relay.
 */
package com.bitmovin.player.core.adplayback

import com.bitmovin.player.core.ads2.createPlaybackError

import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.playlist.PlaylistOptions
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.player.AdPlayer
import com.bitmovin.player.core.ads2.createPlaybackError

internal class AdPlaybackController2(
    private val adPlayer: AdPlayer,
    private val slotRegistry: AdSlotRegistry,
    private val listenerRegistry: AdPlayerEventRelay,
) {
    fun loadSlot(
        currentSlot: AdSlot,
        autoPlay: Boolean = true,
    ): SlotLoadState {
        // The relay is cleared first so that it only holds the sources loaded by this call.
        listenerRegistry.clearSources()
        val source = slotRegistry.resolveSource(currentSlot)
        if (source == null) {
            return SlotLoadState.FailedBeforePlayback(
                slot = currentSlot,
                error = currentSlot.ad.createPlaybackError(),
            )
        }

        // The following slot, if any, is loaded together with the current one
        val nextSlot = slotRegistry.findSlotAfter(currentSlot.index)
        val nextSource = if (nextSlot != null) {
            // If a following slot exists but has no source, the whole load fails, the error is
            // attributed to that next slot, and nothing is loaded.
            slotRegistry.resolveSource(nextSlot) ?: return SlotLoadState.FailedBeforePlayback(
                slot = nextSlot,
                error = nextSlot.ad.createPlaybackError(),
            )
        } else {
            null
        }

        // The list holds the current source first, then the next one if present: one or two
        // entries.
        val preparedSources = listOfNotNull(
            source,
            nextSource,
        )
        preparedSources.forEach(listenerRegistry::addSource)
        adPlayer.load(PlaylistConfig(preparedSources, PlaylistOptions(true)))
        if (autoPlay) {
            adPlayer.play()
        }
        return SlotLoadState.LoadRequested
    }

    fun removeSource(source: Source) {
        adPlayer.playlist.remove(source)
        listenerRegistry.removeSource(source)
    }

    fun addSlot(
        index: Int,
    ): AddSlotResult {
        val preparedSlot = slotRegistry.findSlotAfter(index) ?: return AddSlotResult.NotFound
        val source = slotRegistry.resolveSource(preparedSlot) ?: return AddSlotResult.SourceMissing(preparedSlot)
        // The playlist only grows when the relay accepts the source; Added is still returned when
        // it does not.
        if (listenerRegistry.addSource(source)) {
            adPlayer.playlist.add(source)
        }
        return AddSlotResult.Added
    }
}
