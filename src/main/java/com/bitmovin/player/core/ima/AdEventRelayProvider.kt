package com.bitmovin.player.core.ima

import com.bitmovin.player.base.internal.Disposable
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.concurrent.ConcurrentHashMap

/**
 * The IMA ad events and ad errors of one ad item, handed on from its ads manager to the parts that
 * follow them.
 */
internal class AdEventRelay {
    private val mutableAdEvents = MutableSharedFlow<AdEvent>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val mutableAdErrors = MutableSharedFlow<AdErrorEvent>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val adEvents: SharedFlow<AdEvent> = mutableAdEvents.asSharedFlow()
    val adErrors: SharedFlow<AdErrorEvent> = mutableAdErrors.asSharedFlow()

    fun onAdEvent(adEvent: AdEvent) {
        mutableAdEvents.tryEmit(adEvent)
    }

    fun onAdError(adErrorEvent: AdErrorEvent) {
        mutableAdErrors.tryEmit(adErrorEvent)
    }
}

/**
 * One [AdEventRelay] per ad item id, made when first asked for.
 */
internal class AdEventRelayProvider : Disposable {
    private val relays = ConcurrentHashMap<String, AdEventRelay>()

    fun getAdEventFlows(adItemId: String): AdEventRelay = relays.getOrPut(adItemId) { AdEventRelay() }

    override fun dispose() {
        relays.clear()
    }
}
