package com.dailymotion.player.android.sdk

import android.content.Context
import android.webkit.WebView
import com.dailymotion.player.android.sdk.ads.DailymotionAds
import com.dailymotion.player.android.sdk.cast.DailymotionCast
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.timeout.DefaultTimeOutPolicy
import com.dailymotion.player.android.sdk.timeout.TimeOutPolicy
import com.dailymotion.player.android.sdk.utils.InternalApi
import com.dailymotion.player.android.sdk.webview.error.PlayerError

@InternalApi
object Dailymotion {

    private val timeOutPolicy: TimeOutPolicy = DefaultTimeOutPolicy()

    /**
     * The cast throws ClassCastException if timeOutPolicy is ever set to another TimeOutPolicy
     * implementation.
     */
    private val playerViewFactory = PlayerViewFactory(timeOutPolicy as DefaultTimeOutPolicy)

    internal var watcherList: MutableList<Any> = mutableListOf()

    /**
     * Runs once, on first access to Dailymotion, and turns off remote debugging for every WebView
     * in the app process, not only the player's.
     */
    init {
        WebView.setWebContentsDebuggingEnabled(false)
    }

    /**
     * Create the [PlayerView] instance for the given [playerId].
     *
     * If successful, the [PlayerView] will be passed to [PlayerSetupListener.onPlayerSetupSuccess],
     * otherwise, the [PlayerError] will be passed to [PlayerSetupListener.onPlayerSetupFailed].
     */
    fun createPlayer(context: Context,
                     playerId: String,
                     videoId: String? = null,
                     playlistId: String? = null,
                     playerParameters: PlayerParameters = PlayerParameters(),
                     playerListener: PlayerListener? = null,
                     videoListener: VideoListener? = null,
                     adListener: AdListener? = null,
                     playerSetupListener: PlayerSetupListener) {

        playerViewFactory.createPlayer(context,
                playerId,
                videoId,
                playlistId,
                playerParameters,
                playerListener,
                videoListener,
                adListener,
                playerSetupListener)
    }

    @InternalApi
    interface PlayerSetupListener {
        fun onPlayerSetupSuccess(player: PlayerView)

        fun onPlayerSetupFailed(error: PlayerError)
    }


    /**
     * Check if Dailymotion Ads SDK is available on the class path.
     *
     * @return true if Dailymotion Ads SDK is available
     */
    fun isAdsSdkAvailable(): Boolean {
        // Referencing DailymotionAds throws NoClassDefFoundError when the ads artifact is not on
        // the classpath; that is treated as unavailable instead of crashing.
        return try {
            DailymotionAds.isAvailable()
        } catch (e: NoClassDefFoundError) {
            SdkLogger.logWarning("Missing Dailymotion Ads sdk dependency! Please be sure to include it before invoking any method related to ads.")
            false
        }
    }

    /**
     * Check if Dailymotion Cast SDK is available on the class path.
     *
     * @return true if Dailymotion Cast SDK is available
     */
    fun isCastSdkAvailable(): Boolean {
        // Same classpath check as isAdsSdkAvailable, for the cast artifact.
        return try {
            DailymotionCast.isAvailable()
        } catch (e: NoClassDefFoundError) {
            SdkLogger.logWarning("Missing Dailymotion Cast sdk dependency! Please be sure to include it before invoking any method related to cast.")
            false
        }
    }

    /**
     * Replaces the current levels rather than adding to them; calling with no arguments leaves the
     * set empty, which silences all logging.
     */
    fun setLogLevel(vararg levelArgs: LogLevel) {
        SdkLogger.logLevels.apply {
            clear()
            addAll(levelArgs.toSet())
        }
    }

    fun version(): String {
        return "2.1.1 (51)"
    }
}
