package com.bitmovin.player.base.internal.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The dispatchers that the player's coroutine scopes run on.
 */
interface DispatcherProvider {
    val default: CoroutineDispatcher
    val main: MainCoroutineDispatcher
    val mainImmediate: MainCoroutineDispatcher
    val io: CoroutineDispatcher
}
