/*
 * Outcome of a slot load: requested, or failed before playback with slot and error.
 */
package com.bitmovin.player.core.adplayback

import com.bitmovin.player.api.deficiency.ErrorEvent

internal sealed interface SlotLoadState {
    data object LoadRequested : SlotLoadState
    data class FailedBeforePlayback(val slot: AdSlot, val error: ErrorEvent) : SlotLoadState
}
