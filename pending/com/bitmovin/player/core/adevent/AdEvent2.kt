package com.bitmovin.player.core.adevent

import com.bitmovin.player.core.ads3.TrackedAd
import com.bitmovin.vastclient.internal.deficiency.VastError

/**
 * Every event carries the ad it refers to.
 */
sealed interface AdEvent2 {

    val ad: TrackedAd

    data class Loaded(override val ad: TrackedAd) : AdEvent2
    data class Started(override val ad: TrackedAd) : AdEvent2
    data class Skipped(override val ad: TrackedAd) : AdEvent2
    data class Collapsed(override val ad: TrackedAd) : AdEvent2
    data class Expanded(override val ad: TrackedAd) : AdEvent2
    data class Paused(override val ad: TrackedAd) : AdEvent2
    data class Resumed(override val ad: TrackedAd) : AdEvent2
    data class Clicked(override val ad: TrackedAd) : AdEvent2

    data class Progress(
        override val ad: TrackedAd,
        val lastPlaybackTime: Double?,
        val playbackTime: Double,
        val duration: Double,
    ) : AdEvent2

    /**
     * The type is fully qualified because the nested Quartile class shadows the top-level one
     * here.
     */
    data class Quartile(
        override val ad: TrackedAd,
        val quartile: com.bitmovin.player.core.adevent.Quartile,
    ) : AdEvent2

    /**
     * Nullable, so an undetermined state can be held alongside true and false.
     */
    data class ViewableImpression(
        override val ad: TrackedAd,
        val viewable: Boolean?,
    ) : AdEvent2

    /**
     * The previous and current muted state together show whether mute was toggled.
     */
    data class VolumeChanged(
        override val ad: TrackedAd,
        val previousMutedState: Boolean,
        val volume: Float,
        val muted: Boolean,
    ) : AdEvent2

    data class Error(
        override val ad: TrackedAd,
        val vastError: VastError,
    ) : AdEvent2
}
