package com.bitmovin.player.core.cast

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Creates what the player's components run on.
 */
class CastContextProvider {
    /**
     * A dispatcher that runs coroutines on the looper's thread.
     */
    fun createDispatcher(looper: Looper, name: String): CoroutineDispatcher =
        Handler(looper).asCoroutineDispatcher(name)

    /**
     * The app's shared Cast context.
     */
    fun getCastContext(context: Context): CastContext = CastContext.getSharedInstance(context)
}
