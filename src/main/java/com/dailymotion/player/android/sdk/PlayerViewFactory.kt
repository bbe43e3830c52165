/*
 * Creates a PlayerView and races its setup against a main-thread timer. An AtomicBoolean decides
 * the winner with compareAndSet. If initialize reports first, its callback cancels the timer and
 * passes the result on. If the timer fires first, it destroys the view and reports a timeout.
 * Whichever side comes later finds the flag already set and does nothing.
 */
package com.dailymotion.player.android.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.timeout.DefaultTimeOutPolicy
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Makes a player view and sets it up. The setup listener hears once: success when the page says it
 * is ready, failure when it has not within the policy's time-out, in which case the player is
 * destroyed.
 */
internal class PlayerViewFactory(private val timeOutPolicy: DefaultTimeOutPolicy) {
    /**
     * Bound to the main looper, so the timeout runnable, and the destroy it calls, runs on the
     * main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun createPlayer(context: Context,
                     playerId: String,
                     videoId: String?,
                     playlistId: String?,
                     playerParameters: PlayerParameters,
                     playerListener: PlayerListener?,
                     videoListener: VideoListener?,
                     adListener: AdListener?,
                     playerSetupListener: Dailymotion.PlayerSetupListener) {
        val playerView = PlayerView(context)
        val settled = AtomicBoolean(false)
        val timeOut = Runnable {
            if (settled.compareAndSet(false, true)) {
                playerView.destroy()
                playerSetupListener.onPlayerSetupFailed(
                    PlayerError("Player $playerId was not ready within ${timeOutPolicy.setupTimeOutMillis} ms"))
            }
        }
        // The timer is posted before initialize, so it runs even if setup never reports back; with
        // DefaultTimeOutPolicy that is 10_000 ms.
        mainHandler.postDelayed(timeOut, timeOutPolicy.setupTimeOutMillis)
        // The caller's listener is wrapped here, so success or failure from the page passes
        // through the shared flag first.
        playerView.initialize(playerId, videoId, playlistId, playerParameters, playerListener, videoListener, adListener,
            object : Dailymotion.PlayerSetupListener {
                override fun onPlayerSetupSuccess(player: PlayerView) {
                    if (settled.compareAndSet(false, true)) {
                        mainHandler.removeCallbacks(timeOut)
                        playerSetupListener.onPlayerSetupSuccess(player)
                    }
                }

                override fun onPlayerSetupFailed(error: PlayerError) {
                    if (settled.compareAndSet(false, true)) {
                        mainHandler.removeCallbacks(timeOut)
                        playerSetupListener.onPlayerSetupFailed(error)
                    }
                }
            })
    }
}
