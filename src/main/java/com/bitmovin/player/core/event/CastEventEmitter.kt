package com.bitmovin.player.core.event

import com.bitmovin.player.event.PrivateCastEvent
import kotlin.reflect.KClass

/**
 * Hands the private cast events to the player's parts that subscribed to their classes.
 */
internal interface CastEventEmitter : EventListener {
    fun emit(event: PrivateCastEvent)
}

/**
 * The name under which the cast parts take the private cast events' emitter.
 */
internal interface EventDispatcher : CastEventEmitter

internal class DefaultCastEventEmitter : EventDispatcher {
    private val subscriptions = mutableListOf<Pair<KClass<*>, (Any) -> Unit>>()

    override fun emit(event: PrivateCastEvent) {
        subscriptions.toList().filter { it.first.isInstance(event) }.forEach { it.second(event) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <E : Any> subscribe(eventClass: KClass<E>, action: (E) -> Unit) {
        subscriptions.add(eventClass to action as (Any) -> Unit)
    }

    override fun <E : Any> unsubscribe(action: (E) -> Unit) {
        subscriptions.removeAll { it.second == action }
    }
}
