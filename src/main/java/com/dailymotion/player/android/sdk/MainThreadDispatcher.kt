/*
 * Posts blocks to the main looper, so each runs later, even when called from the main thread.
 */
package com.dailymotion.player.android.sdk

import android.os.Handler
import android.os.Looper

internal class MainThreadDispatcher {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun runOnMainThread(block: () -> Unit) {
        mainHandler.post(block)
    }
}
