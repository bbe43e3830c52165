/*
 * Keeps the ordered slots of one ad break, of which there must be at least one, and tracks the
 * current slot by its index. Sources are built on demand and cached on each slot. Slots can be
 * looked up by position, source or finished state, or handed out for loading ahead until they are
 * marked as taken.
 */
package com.bitmovin.player.core.adplayback

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.adplayback.TaskState.Finished
import com.bitmovin.player.core.ads3.TrackedLinearAd

internal class AdSlotRegistry(
    ads: List<TrackedLinearAd>,
    private val sourceFactory: (TrackedLinearAd) -> Source?,
) {
    /**
     * Each slot's index equals its list position, so index-based access and replaceAd stay
     * aligned.
     */
    private val slots: MutableList<AdSlot> = ads.mapIndexed { index, ad ->
        AdSlot(index = index, ad = ad)
    }.toMutableList()

    val firstUnfinishedSlot: AdSlot?
        get() = slots.firstOrNull { it.state != Finished }

    var currentIndex: Int = 0
        private set

    /**
     * The setter stores only value.index and does not check that the slot belongs to this
     * registry.
     */
    var currentSlot: AdSlot
        get() = slots[currentIndex]
        set(value) {
            currentIndex = value.index
        }

    init {
        if (slots.isEmpty()) {
            throw IllegalArgumentException("PlaylistAdSlotRegistry requires at least one ad slot.")
        }
    }

    /**
     * Slots are ordered by index, so this returns the lowest unfinished index above the given one.
     */
    fun findSlotAfter(index: Int): AdSlot? {
        return slots.find { it.index > index && it.state != Finished }
    }

    fun findSlotBySource(source: Source): AdSlot? = slots.find { it.source == source }

    fun resolveSource(slot: AdSlot): Source? {
        slot.source?.let { return it }

        // Only a non-null factory result is cached, so a null result makes the factory run again
        // on the next call.
        return sourceFactory(slot.ad)?.also { slot.source = it }
    }

    /**
     * Slots handed out by [next] and taken with [remove] (to be loaded ahead, while preloading).
     */
    private val takenSlots = mutableSetOf<AdSlot>()

    /**
     * The first unfinished slot that was not taken yet, null when none is left.
     */
    fun next(): AdSlot? = slots.firstOrNull { it.state != Finished && it !in takenSlots }

    /**
     * Only marks the slot as taken so that next skips it; the slot stays in the list and its state
     * is unchanged.
     */
    fun remove(slot: AdSlot) {
        takenSlots.add(slot)
    }

    /**
     * The new slot starts Pending with no source, and it is not in takenSlots, so next can hand it
     * out again; an index outside the list throws.
     */
    fun replaceAd(index: Int, replacementAd: TrackedLinearAd) {
        slots[index] = AdSlot(index, replacementAd)
    }
}
