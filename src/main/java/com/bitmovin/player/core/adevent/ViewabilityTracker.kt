/*
 * Declares a disposable viewability tracker, its tuning values and a factory that builds a
 * reporter for an ad and player.
 */
package com.bitmovin.player.core.adevent

import com.bitmovin.player.api.Player
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.ads3.TrackedAd
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

internal interface ViewabilityTracker : Disposable {
    /**
     * Defaults: poll every 200 ms and require 2 s of continuous playback with at least half of the
     * ad view visible.
     */
    data class Config(
        val updateInterval: Duration = 200.milliseconds,
        val visibleDurationRequirement: Duration = 2.seconds,
        val visibilityFractionRequirement: Float = 0.5f
    )

    interface Factory2 {
        fun create(
            internalAd: TrackedAd,
            player: Player,
            config: Config = Config()
        ): AdViewabilityTrackingReporter
    }
}
