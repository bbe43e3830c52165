/*
 * Adapts the VAST client's tracker to `EventTracker`, always using the VAST format. An error adds
 * its code as an `ErrorCodeMacro`, so that the code can be filled into the URL.
 */
package com.bitmovin.player.core.ads.tracking

import com.bitmovin.player.core.macro.TrackingMacro
import com.bitmovin.vastclient.internal.VastTracker
import com.bitmovin.vastclient.internal.deficiency.VastError

internal class VastTrackerAdapter(private val adTracker: EventTracker) : VastTracker {
    override suspend fun trackError(url: String, error: VastError) {
        return adTracker.trackEvent(url, setOf(TrackingMacro.ErrorCodeMacro(error.errorCode)), AdFormat.Vast)
    }

    override suspend fun trackEvent(url: String) {
        return adTracker.trackEvent(url, emptySet(), AdFormat.Vast)
    }
}
