/*
 * Pairs an ad break's playback state and provider with how much of its media was played; the
 * getter is given a fixed JVM name because Duration is a value class.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.ads.AdPlaybackState
import kotlin.time.Duration

internal data class PlayedAdBreak(
    val scheduledAdItem: AdPlaybackState,
    val adBreak: AdsProvider,
    @get:JvmName("getPlayedMediaDuration")
    val playedMediaDuration: Duration,
)
