package com.bitmovin.player.core.ads

/**
 * Where a scheduled ad item is in its life: its ad break is not loaded, loading, loaded, failed,
 * destroyed, or may be scheduled again.
 */
internal enum class AdItemState {
    NOT_LOADED,
    LOADING,
    LOADED,
    ERROR,
    DESTROYED,
    READY_FOR_RESCHEDULING,
}
