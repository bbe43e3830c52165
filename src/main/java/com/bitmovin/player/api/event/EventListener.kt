package com.bitmovin.player.api.event

/**
 * A listener for the events of one class, for callers that register objects rather than functions.
 */
fun interface EventListener<E : Event> {
    fun onEvent(event: E)
}
