/*
 * Reports an ad failure by emitting a PlayerEvent.AdError with the failed state's current ad item,
 * converted to the public AdItem, plus the given code, message and config.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ads.AdPlaybackState as AdPlaybackState3
import com.bitmovin.player.core.event.EventEmitter2

internal class AdErrorEmitter(
    private val eventEmitter: EventEmitter2
) : AdBreakListener {
    override fun emitAdError(adPlaybackState: AdPlaybackState3?, code: Int, message: String?, adConfig: AdConfig?) {
        eventEmitter.emit(
            PlayerEvent.AdError(
                adPlaybackState?.adItemFlow?.value?.let {
                    it.toAdItem()
                },
                code,
                message,
                adConfig
            )
        )
    }
}
