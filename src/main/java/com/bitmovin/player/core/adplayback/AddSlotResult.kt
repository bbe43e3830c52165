package com.bitmovin.player.core.adplayback

/**
 * How adding the slot after an index to the ad player's playlist went.
 */
internal sealed interface AddSlotResult {
    /**
     * No unfinished slot follows.
     */
    data object NotFound : AddSlotResult

    /**
     * The following slot's ad has no playable source.
     */
    data class SourceMissing(val slot: AdSlot) : AddSlotResult

    data object Added : AddSlotResult
}
