/*
 * Callback interface for ad playback events such as start, pause, time updates, quartiles and
 * errors. Each method has an empty default body, so an implementer overrides only the events it
 * needs.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.source.SourceConfig

internal interface AdPlayerListener {

    fun onAdStarted(adId: Double) = Unit

    fun onAdPaused() = Unit

    fun onAdResumed() = Unit

    fun onAdTimeUpdate(adTime: Double) = Unit

    fun onPlaybackProgress(adTime: Double, adDuration: Double) = Unit

    fun onAdSeeked(adId: Double) = Unit

    fun onAdCompleted() = Unit

    fun onAdBreakEnded() = Unit

    fun onAdSkipped() = Unit

    fun onVolumeChanged(adId: Double) = Unit

    fun onQuartile(quartile: AdQuartile) = Unit

    fun onSourceConfigured(sourceConfig: SourceConfig) = Unit

    fun onAdError() = Unit
}
