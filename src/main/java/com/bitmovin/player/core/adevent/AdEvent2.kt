/*
 * Sealed hierarchy of ad events, each tied through the shared ad property to the TrackedAd it
 * concerns, so a consumer can read the ad without matching on the subtype. Most cases carry only
 * the ad, and the rest add progress timing, a quartile, viewability, volume state or a VastError.
 */
package com.bitmovin.player.core.adevent

import com.bitmovin.player.core.ads3.TrackedAd
import com.bitmovin.vastclient.internal.deficiency.VastError

sealed interface AdEvent2 {

    val ad: TrackedAd

    data class AdLoaded(override val ad: TrackedAd) : AdEvent2
    data class AdStarted(override val ad: TrackedAd) : AdEvent2
    data class AdSkipped(override val ad: TrackedAd) : AdEvent2
    data class AdCollapsed(override val ad: TrackedAd) : AdEvent2
    data class AdExpanded(override val ad: TrackedAd) : AdEvent2
    data class AdPaused(override val ad: TrackedAd) : AdEvent2
    data class AdResumed(override val ad: TrackedAd) : AdEvent2
    data class AdClicked(override val ad: TrackedAd) : AdEvent2

    /**
     * Carries both the previous and the current playback time, and lastPlaybackTime is nullable,
     * so a consumer must handle an event that has no earlier time.
     */
    data class AdProgress(
        override val ad: TrackedAd,
        val lastPlaybackTime: Double?,
        val playbackTime: Double,
        val duration: Double,
    ) : AdEvent2

    data class AdQuartileEvent(
        override val ad: TrackedAd,
        val quartile: com.bitmovin.player.core.adevent.Quartile,
    ) : AdEvent2

    data class AdViewableImpression(
        override val ad: TrackedAd,
        val viewable: Boolean?,
    ) : AdEvent2

    data class AdVolumeChanged(
        override val ad: TrackedAd,
        val previousMutedState: Boolean,
        val volume: Float,
        val muted: Boolean,
    ) : AdEvent2

    data class AdError2(
        override val ad: TrackedAd,
        val vastError: VastError,
    ) : AdEvent2
}
