/*
 * Turns a parsed VMAP response into the player's ad playback states, one for each ad break that
 * resolves to a usable linear source, in response order. Source resolution, position formatting
 * and break conversion are delegated to VmapAdBreakUtils. A break that fails resolution is dropped
 * after an error reaches the progress listener and a warning event is emitted.
 */
package com.bitmovin.player.core.vmap

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.adevent.AdBreakState
import com.bitmovin.player.core.adevent.ProgressListener
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.timeline.LiveSynchronizer
import com.bitmovin.vastclient.internal.VmapResponse
import com.bitmovin.vastclient.internal.deficiency.VmapError
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.vmap.model.AdBreak

/**
 * Maps VMAP ad breaks to [AdPlaybackState] instances.
 */
internal class VmapAdBreakMapper(
    private val eventEmitter: EventEmitter2,
    private val timeService: LiveSynchronizer,
    private val adBreakEventConsumer: ProgressListener,
) {

    /**
     * The live synchronizer's duration is read anew for each break. An AdOpportunity offset that
     * resolves successfully makes formatTimeOffset throw UnsupportedOperationException, which
     * propagates to the caller.
     */
    fun toAdBreaks(vmap: VmapResponse, originalAdSource: AdSourceConfig): List<AdPlaybackState> {
        return vmap.adBreaks.mapNotNull { adBreak ->
            when (val result = VmapAdBreakUtils.resolveAdBreakSource(adBreak, originalAdSource)) {
                is Ok -> {
                    val source = result.value
                    val position = VmapAdBreakUtils.formatTimeOffset(adBreak.timeOffset)
                    val adItem = InternalAdItem(
                        sources = listOf(source),
                        position = position,
                    )
                    // The handler comes from the caller's config, which always has the same
                    // subtype as the resolved source, because resolution copies that subtype.
                    AdPlaybackState(
                        adItem = adItem,
                        adHandler = VmapAdBreakUtils.getAdSourceType(originalAdSource),
                        adBreak = VmapAdBreakUtils.toAdBreak(
                            adBreak = adBreak,
                            duration = timeService.duration,
                            isIma = originalAdSource is AdSourceConfig.ImaAdSource,
                        ),
                    )
                }
                is Err -> {
                    // Returning null removes the break from the list, so a VMAP whose breaks all
                    // fail yields an empty list.
                    reportIgnoredAdBreak(adBreak, result.error)
                    null
                }
            }
        }
    }

    private fun reportIgnoredAdBreak(adBreak: AdBreak, error: VmapError) {
        // isIma is always false here, so the tracked break is a DefaultAdBreak even for IMA
        // configs. This path builds no position string, so AdOpportunity offsets do not throw.
        val trackedAdBreak = VmapAdBreakUtils.toAdBreak(
            adBreak = adBreak,
            duration = timeService.duration,
            isIma = false,
        )
        // The listener gets the VMAP error code before the warning event carrying the error
        // message is emitted.
        adBreakEventConsumer.onProgress(AdBreakState.AdBreakError(trackedAdBreak, error.errorCode))
        eventEmitter.emit(
            PlayerEvent.Warning(
                PlayerWarningCode.AdvertisingGeneral,
                "Ignoring VMAP ad break due to ${error.errorMessage}",
            ),
        )
    }
}
