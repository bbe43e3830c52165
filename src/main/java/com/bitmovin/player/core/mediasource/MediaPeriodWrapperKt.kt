/*
 * Builds a MediaPeriodWrapper around a period, handing over the three callbacks unchanged and in
 * the same order.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.media3.exoplayer.source.MediaPeriod
import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection

internal fun wrapPeriod(
    mediaPeriod: MediaPeriod,
    onInternallyPrepared: (MediaPeriod) -> Unit,
    onContinueLoadingRequested: () -> Unit,
    onTracksSelectedCallback: (Array<out ExoTrackSelection>) -> Unit,
): MediaPeriodWrapper {
    return MediaPeriodWrapper(mediaPeriod, onInternallyPrepared, onContinueLoadingRequested, onTracksSelectedCallback)
}
