package com.bitmovin.player.core.cast

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Creates what the player's components run on.
 */
internal class CastContextProvider {
    /**
     * A dispatcher that runs coroutines on the looper's thread.
     */
    fun createDispatcher(looper: Looper, name: String): CoroutineDispatcher =
        Handler(looper).asCoroutineDispatcher(name)
}
