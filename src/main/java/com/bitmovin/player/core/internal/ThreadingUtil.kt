package com.bitmovin.player.core.internal

import android.os.Handler
import android.os.Looper

internal object ThreadingUtil {
    /**
     * Runs the block at once when called on the main thread, otherwise posts it to the handler.
     */
    fun runOnMainThread(handler: Handler, block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            handler.post(block)
        }
    }
}
