package com.bitmovin.player.core.ads

/**
 * Loads the ads of scheduled ad items; a load that fails is told to the listener.
 */
internal interface AdLoader {
    fun loadAd(scheduledAdItem: AdPlaybackState)

    fun setListener(listener: AdBreakListener?)

    fun start() = Unit

    /**
     * Defaults to a no-op, so loaders without pending loads need not override it.
     */
    fun reset() = Unit

    fun release()
}
