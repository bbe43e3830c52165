/*
 * Routes each ad load to the loader registered for its origin. Every loader's failures go to one
 * handler, which waterfalls to the next source or, when none is left, reports the error outward.
 * Start, release and view-group attachment fan out across the loaders.
 */
package com.bitmovin.player.core.ads

import android.view.ViewGroup
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.ads.AdPlaybackState as AdPlaybackState3
import com.bitmovin.player.core.event.EventEmitter2

internal class CompositeAdLoader(
    private val loaders: Map<AdSourceOrigin, AdLoader>,
    private val eventEmitter: EventEmitter2
) : AdLoader, AdBreakPlayback {
    /**
     * Receives errors only after waterfalling is exhausted, and is cleared on release.
     */
    private var listener: AdBreakListener? = null
    private val viewAwareLoaders: List<AdBreakPlayback> = loaders.values.filterIsInstance<AdBreakPlayback>()

    /**
     * When the state can advance to another source, a warning names that source's tag, the status
     * returns to NOT_LOADED and loadAd reroutes the retry for the new source. A null state or
     * exhausted sources end in ERROR and reach the outer listener.
     */
    private val loadErrorHandler = AdBreakListener { adPlaybackState, code, message, adConfig ->
        if (adPlaybackState != null && adPlaybackState.moveToNextAd()) {
            val waterfalledAdSource = adPlaybackState.adItemFlow.value.sources[adPlaybackState.adIndex] as AdSourceConfig

            eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.AdvertisingGeneral,
                    "Failed to load ad, try waterfalling: ${waterfalledAdSource.tag}"
                )
            )

            adPlaybackState.status = AdItemState.NOT_LOADED

            loadAd(adPlaybackState)
        } else {
            adPlaybackState?.status = AdItemState.ERROR
            listener?.emitAdError(adPlaybackState, code, message, adConfig)
        }
    }

    /**
     * Registered at construction, so loader failures reach the waterfall even before setListener
     * is called.
     */
    init {
        for (loader in loaders.values) {
            loader.setListener(loadErrorHandler)
        }
    }

    override fun loadAd(scheduledAdItem: AdPlaybackState3) {
        val activeAd = scheduledAdItem.adItemFlow.value.sources[scheduledAdItem.adIndex]
        // An IMA source flagged loadWithBitmovin goes to the Bitmovin loader whatever the item's
        // adHandler says; all other sources use adHandler.
        val loaderType = if (activeAd is AdSourceConfig.ImaAdSource && activeAd.loadWithBitmovin) {
            AdSourceOrigin.Bitmovin
        } else {
            scheduledAdItem.adHandler
        }
        val loader = loaders[loaderType]

        // A missing loader goes through the same handler, so the item can still waterfall to its
        // next source instead of failing outright.
        if (loader == null) {
            loadErrorHandler.emitAdError(
                scheduledAdItem,
                PlayerWarningCode.AdvertisingGeneral.value,
                "No ad loader registered for ad type " + scheduledAdItem.currentSourceType(),
                scheduledAdItem.adConfig
            )
            return
        }

        loader.loadAd(scheduledAdItem)
    }

    override fun release() {
        for (loader in loaders.values) {
            loader.release()
        }
        listener = null
    }

    override fun setListener(listener: AdBreakListener?) {
        this.listener = listener
    }

    override fun start() {
        for (loader in loaders.values) {
            loader.start()
        }
    }

    override fun attachViewGroup(vg: ViewGroup?) {
        for (viewGroupReceiver in viewAwareLoaders) {
            viewGroupReceiver.attachViewGroup(vg)
        }
    }
}
