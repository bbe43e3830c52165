package com.bitmovin.player.core.adplayback

/**
 * Returns `true` if the current slot of [state]'s [AdSlotRegistry] has a task state other than
 * [TaskState.Finished], `false` if [state], the slot or its task state is `null` or it has finished.
 */
internal fun isAdBreakActive(state: PlaylistAdBreakPlaybackState?): Boolean = checkAdBreakActive(state)

private fun checkAdBreakActive(state: PlaylistAdBreakPlaybackState?): Boolean {
    val taskState = state?.slotRegistry?.currentSlot?.state
    return taskState != null && taskState != TaskState.Finished
}

/**
 * Handlers are detached before the channel is closed; once closed, the channel cannot be reused
 * for this state.
 */
internal fun PlaylistAdBreakPlaybackState.stopAdBreak() {
    listenerRegistry.unsubscribe()
    listenerRegistry.clearSources()
    eventChannel.close()
}
