/*
 * Describes one ad in a break: its fixed position, the ad, its lazily resolved source, its task
 * state, whether it played, and its playout time.
 */
package com.bitmovin.player.core.adplayback

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.ads3.TrackedLinearAd

internal class AdSlot(
    val index: Int,
    val ad: TrackedLinearAd,
    var source: Source? = null,
    var state: TaskState = TaskState.Pending,
    var played: Boolean = false,
    var playoutTime: Double = 0.0,
)
