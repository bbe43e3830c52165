/*
 * Maps a media3 HLS interstitial into an InternalAdItem for the ads layer, and computes how much
 * main content it replaces. toInterstitial builds the full item: one interstitial source, a
 * placement string, flags taken from cue and restriction strings, and a fixed preload target.
 * toTiming and toNullableUs are exposed separately so a caller can recompute timing and playout
 * limit for an item that already exists. Durations for the item are seconds from TimeConverter,
 * while replacement timing uses kotlin Duration.
 */
package com.bitmovin.player.core.hlsinterstitial

import com.bitmovin.media3.common.C
import com.bitmovin.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import com.bitmovin.player.core.ads3.AdEntityType
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.ads3.DurationProvider
import com.bitmovin.player.core.ads3.EstimatedDuration
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.ads3.LimitedDuration
import com.bitmovin.player.core.ads3.SeekTarget2 as SeekTarget
import com.bitmovin.player.core.util.TimeConverter
import kotlin.time.Duration
import kotlin.time.Duration.Companion.microseconds

internal object InterstitialMapper {

    /**
     * Convert an HLS interstitial to Bitmovin's domain model
     */
    fun toInterstitial(interstitial: HlsMediaPlaylist.Interstitial, timeOffset: Double): InternalAdItem {
        return buildInterstitial(interstitial, timeOffset)
    }

    /**
     * Convert HLS interstitial timing to Bitmovin's domain model
     */
    fun toTiming(interstitial: HlsMediaPlaylist.Interstitial) = interstitial.toTiming()

    /**
     * Convert a media3 unset duration to a nullable one.
     */
    fun toNullableUs(durationUs: Long) = unsetAsNull(durationUs)

    private fun buildInterstitial(interstitial: HlsMediaPlaylist.Interstitial, timeOffset: Double): InternalAdItem {
        // Flags come from plain substring checks: a cue containing ONCE sets discardAfterPlayback,
        // and a restriction containing JUMP sets playOnSeekedOver.
        return InternalAdItem(
            sources = listOf(
                AdSourceConfig.InterstitialSource(
                    id = interstitial.id,
                    duration = unsetAsNull(interstitial.durationUs)?.let {
                        TimeConverter.toSeconds(TimeConverter.fromMicroseconds(it))
                    },
                    plannedDuration = unsetAsNull(interstitial.plannedDurationUs)?.let {
                        TimeConverter.toSeconds(TimeConverter.fromMicroseconds(it))
                    },
                    interstitialType = interstitial.toAssetSource(),
                    customAttributes = interstitial.clientDefinedAttributes.toAttributeMap(),
                ),
            ),
            position = getPlacement(interstitial, timeOffset),
            replaceContentDuration = interstitial.toTiming(),
            discardAfterPlayback = interstitial.cue.contains("ONCE"),
            playOnSeekedOver = interstitial.restrictions.contains("JUMP"),
            skipPolicy = if (interstitial.restrictions.contains("SKIP")) {
                // A SKIP restriction makes the break Restricted; without it the break is an
                // ordinary AdBreak.
                AdEntityType.Restricted
            } else {
                AdEntityType.AdBreak
            },
            playoutLimit = unsetAsNull(interstitial.playoutLimitUs)?.let {
                TimeConverter.toSeconds(TimeConverter.fromMicroseconds(it))
            },
            preloadPolicy = SeekTarget.BufferReached(10.0),
        )
    }

    /**
     * Pre- and post-roll are the strings "pre" and "post"; any other interstitial uses timeOffset
     * printed as a decimal, e.g. 12.5 gives "12.5".
     */
    private fun getPlacement(interstitial: HlsMediaPlaylist.Interstitial, timeOffset: Double): String {
        return when {
            interstitial.isPre() -> "pre"
            interstitial.isPost() -> "post"
            else -> timeOffset.toString()
        }
    }

    @JvmName("interstitialTiming")
    private fun HlsMediaPlaylist.Interstitial.toTiming(): DurationProvider {
        // A set resume offset wins over everything, so exactly that much content is replaced
        // whatever the ad's duration or playout limit.
        return if (resumeOffsetUs != C.TIME_UNSET) {
            DurationProvider.FixedDuration(resumeOffsetUs.microseconds)
        } else {
            val duration = toDuration()
            // With a playout limit the replacement is capped, e.g. a 30 s limit and a 45 s
            // estimate give LimitedDuration(30 s, 45 s); the estimate may be null.
            if (playoutLimitUs != C.TIME_UNSET) {
                LimitedDuration(
                    limit = playoutLimitUs.microseconds,
                    estimatedDuration = duration,
                )
            } else {
                EstimatedDuration(duration = duration)
            }
        }
    }

    private fun HlsMediaPlaylist.Interstitial.toDuration(): Duration? {
        // The duration is taken from the first value that is set: explicit duration, then end date
        // minus start date, then planned duration; it is null if none is set.
        return when {
            durationUs != C.TIME_UNSET -> durationUs
            // E.g. a start of 1_000_000 and an end of 4_000_000 give 3 s; an end before the start
            // gives zero rather than a negative value.
            endDateUnixUs != C.TIME_UNSET -> (endDateUnixUs - startDateUnixUs).coerceAtLeast(0)
            plannedDurationUs != C.TIME_UNSET -> plannedDurationUs
            else -> null
        }?.microseconds
    }

    /**
     * C.TIME_UNSET marks absent values, and turning it into null lets callers skip the seconds
     * conversion with ?.let.
     */
    private fun unsetAsNull(durationUs: Long): Long? {
        return if (durationUs == C.TIME_UNSET) null else durationUs
    }
}
