package com.bitmovin.player.core.sourcestate

import kotlin.reflect.KClass

/**
 * The player's store under the name some parts take it by, with a lookup that gives null instead
 * of failing when there is no such state.
 */
internal interface PlayerStore2 : PlayerStore {
    operator fun <T : Any> get(stateClass: KClass<T>, id: String?): T? = try {
        getState(stateClass, id)
    } catch (e: IllegalStateException) {
        null
    }
}
