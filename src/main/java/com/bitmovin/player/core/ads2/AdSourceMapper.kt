/*
 * Turns a tracked linear ad into a player source config, and builds the error event reported when
 * an ad can't be prepared for playback.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.ads3.TrackedLinearAd
import com.bitmovin.player.core.interstitial.InterstitialLinearAd
import com.bitmovin.player.core.media.MimeTypes

internal fun TrackedLinearAd.toSourceConfig(): SourceConfig? {
    // An ad without a media file URL yields null, so no source is created for it.
    val url = mediaFileUrl ?: return null
    // Known streaming and progressive mime types map straight to a source type; any other or
    // missing mime type gives null and takes the fallback path.
    val sourceType = when (data?.mimeType) {
        MimeTypes.Dash.value -> SourceType.Dash
        MimeTypes.Hls.value -> SourceType.Hls
        MimeTypes.SmoothStreaming.value -> SourceType.Smooth
        MimeTypes.VideoMimeType.H263.value,
        MimeTypes.VideoMimeType.Mp4.value,
        MimeTypes.VideoMimeType.WebM.value,
        -> SourceType.Progressive
        else -> null
    }
    return if (sourceType != null) {
        SourceConfig(
            url,
            sourceType,
        )
    } else {
        // With no mime match the URL is used to infer the type, and an IllegalArgumentException
        // from that falls back to a type chosen by the ad's class.
        try {
            SourceConfig.fromUrl(url)
        } catch (e: IllegalArgumentException) {
            SourceConfig(
                url,
                resolveSourceType(this),
            )
        }
    }
}

internal fun TrackedLinearAd.createPlaybackError(): SourceEvent.Error =
    SourceEvent.Error(
        SourceErrorCode.General,
        "Unable to play back ad: Ad $this could not be prepared for playback.",
    )

/**
 * Interstitial linear ads are treated as HLS and every other ad as progressive.
 */
private fun resolveSourceType(ad: Ad): SourceType {
    return when (ad) {
        is InterstitialLinearAd -> SourceType.Hls
        else -> SourceType.Progressive
    }
}
