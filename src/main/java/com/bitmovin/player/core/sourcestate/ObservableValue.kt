package com.bitmovin.player.core.sourcestate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * One value of the store's state: read now, or followed as it changes.
 */
internal interface ObservableValue<T> {
    val value: T
    val flow: StateFlow<T>

    fun asFlow(): Flow<T> = flow
}

/**
 * The store's holder of a value, which only the reducer of its state updates.
 */
internal class PlaylistProperty<T>(initialValue: T) : ObservableValue<T> {
    private val state = MutableStateFlow(initialValue)

    override val value: T
        get() = state.value

    override val flow: StateFlow<T> = state.asStateFlow()

    fun update(reduce: (T) -> T) = state.update(reduce)
}
