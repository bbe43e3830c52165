package com.bitmovin.player.core.event

import kotlin.reflect.KClass

/**
 * Something that receives messages of its own kinds, to which other parts subscribe.
 */
interface EventListener {
    fun <E : Any> subscribe(eventClass: KClass<E>, action: (E) -> Unit)

    fun <E : Any> unsubscribe(action: (E) -> Unit)
}
