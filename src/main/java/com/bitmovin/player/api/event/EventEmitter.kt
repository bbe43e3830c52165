package com.bitmovin.player.api.event

import kotlin.reflect.KClass

/**
 * Where listeners subscribe to the events of a player or source: `on` until `off`, `next` for the
 * next event of the class only.
 */
interface EventEmitter {
    fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit)

    fun <E : Event> on(eventClass: Class<E>, eventListener: EventListener<in E>)

    fun <E : Event> next(eventClass: KClass<E>, action: (E) -> Unit)

    fun <E : Event> next(eventClass: Class<E>, eventListener: EventListener<in E>)

    fun <E : Event> off(eventClass: KClass<E>, action: (E) -> Unit)

    fun <E : Event> off(action: (E) -> Unit)

    fun <E : Event> off(eventListener: EventListener<in E>)
}

inline fun <reified E : Event> EventEmitter.on(noinline action: (E) -> Unit) = on(E::class, action)

inline fun <reified E : Event> EventEmitter.next(noinline action: (E) -> Unit) = next(E::class, action)
