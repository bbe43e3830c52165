/*
 * Turns player configuration into adaptive-selection parameters and formats a readable log message
 * for each ABR decision. applyPlayerConfig copies the given parameters and overlays the
 * quality/stability balance and any optional buffer thresholds from the tweaks config.
 * getAbrDecisionMessage reads the track selection, bandwidth meter and chunk queue and builds a
 * multi-line summary. Both public functions are thin wrappers around private helpers.
 */
package com.bitmovin.player.core.abr

import com.bitmovin.media3.common.C
import com.bitmovin.media3.exoplayer.source.chunk.MediaChunk
import com.bitmovin.media3.exoplayer.upstream.BandwidthMeter
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.core.time.asString
import com.bitmovin.player.core.time.secToUs
import com.bitmovin.player.core.time.usToSec

internal fun applyPlayerConfig(
    currentAdaptiveSelectionParameters: AdaptiveSelectionParameters,
    playerConfig: PlayerConfig,
) = currentAdaptiveSelectionParameters.applyAbrConfig(playerConfig)

internal fun getAbrDecisionMessage(
    trackSelection: BitmovinTrackSelection,
    bandwidthMeter: BandwidthMeter,
    selectedIndex: Int,
    bufferedDurationUs: Long,
    availableDurationUs: Long,
    playbackPositionUs: Long,
    queue: List<MediaChunk>,
) = buildAbrDecisionMessage(
    trackSelection,
    bandwidthMeter,
    selectedIndex,
    bufferedDurationUs,
    availableDurationUs,
    playbackPositionUs,
    queue,
)

/**
 * Each step copies the result of the step before it, so changes pile up in order: balance first,
 * then the minimum-buffer pair, then the maximum buffer. A tweak left null keeps the value already
 * in the incoming parameters.
 */
private fun AdaptiveSelectionParameters.applyAbrConfig(playerConfig: PlayerConfig): AdaptiveSelectionParameters =
    copy(
        qualityStabilityBalance = playerConfig.adaptationConfig.qualityStabilityBalance
            .sanitizeQualityStabilityBalanceForTrackSelection(),
    ).let { setParams ->
        val tweaksConfig: TweaksConfig = playerConfig.tweaksConfig
        // One configured level sets both the finish and the switch-finish minimum, so they always
        // share the same microsecond value.
        val withMinBuffer = tweaksConfig.minForwardBufferLevelForQualityIncrease?.let { level ->
            val minBufferUs = secToUs(level.toDouble())
            setParams.copy(
                minFinishBufferUs = minBufferUs,
                minSwitchFinishBufferUs = minBufferUs,
            )
        } ?: setParams
        // Only maxFinishBufferUs changes here, and it is built on top of the result that already
        // holds the minimum-buffer changes.
        tweaksConfig.maxForwardBufferLevelForQualityDecrease?.let { level ->
            withMinBuffer.copy(maxFinishBufferUs = secToUs(level.toDouble()))
        } ?: withMinBuffer
    }

/**
 * Produces a message with no trailing newline: a headline line followed by six indented detail
 * lines.
 */
private fun buildAbrDecisionMessage(
    trackSelection: BitmovinTrackSelection,
    bandwidthMeter: BandwidthMeter,
    selectedIndex: Int,
    bufferedDurationUs: Long,
    availableDurationUs: Long,
    playbackPositionUs: Long,
    queue: List<MediaChunk>,
): String {
    // Track types other than audio and video are all reported as "other".
    val trackType = when (trackSelection.trackGroup.type) {
        C.TRACK_TYPE_AUDIO -> "audio"
        C.TRACK_TYPE_VIDEO -> "video"
        else -> "other"
    }
    val nonSelectedFormat = trackSelection.getFormat(selectedIndex)
    val currentSelectedFormat = trackSelection.getFormat(trackSelection.selectedIndex)
    // A decision is a "stay" when the proposed index equals the selection's current selectedIndex;
    // in that case only one track id is printed.
    val isStayDecision = selectedIndex == trackSelection.selectedIndex
    // The direction is "up" only when the format at trackSelection.selectedIndex has a strictly
    // higher bitrate than the format at selectedIndex; equal bitrates print "down".
    val adaption = if (isStayDecision) {
        "staying at track with id \"${nonSelectedFormat.id}\""
    } else {
        "switching ${
            when {
                currentSelectedFormat.bitrate > nonSelectedFormat.bitrate -> "up"
                else -> "down"
            }
        } from track with id \"${nonSelectedFormat.id}\" to id \"${currentSelectedFormat.id}\""
    }
    // C.TIME_UNSET prints as "none" instead of being converted to seconds.
    val availableDuration =
        if (availableDurationUs == C.TIME_UNSET) "none" else "${usToSec(availableDurationUs).asString}s"
    // Walks every index from 0 to length() - 1 and collects the format ids of excluded tracks in
    // index order. An empty result prints as "[]".
    val excludedTracks = trackSelection
        .run { (0 until length()).asSequence().filter { isExcluded(it) }.map { getFormat(it).id } }
        .toList()

    return buildString {
        appendLine("ABR decision for $trackType, $adaption")
        appendLine(" bufferedDuration: ${usToSec(bufferedDurationUs).asString}s")
        appendLine(" availableDuration: $availableDuration")
        appendLine(" playbackPosition: ${usToSec(playbackPositionUs).asString}s")
        appendLine(" bandwidthEstimate: ${bandwidthMeter.bitrateEstimate} bits per second")
        appendLine(" ${queue.size} chunks in queue")
        append(" Excluded tracks: [${excludedTracks.joinToString(", ")}]")
    }
}

/**
 * Exclusion is checked against the selection's own clock at the moment the message is built, so
 * the list shows the current state and not the state at decision time.
 */
private fun BitmovinTrackSelection.isExcluded(index: Int) = isTrackExcluded(index, clock.elapsedRealtime())

/**
 * Values outside 0 to 1 are clamped first. For example, 0 gives 0.5, 0.4 gives 0.7, 1 gives 1.0,
 * and 2 is clamped to 1 and gives 1.0.
 */
private fun Float.sanitizeQualityStabilityBalanceForTrackSelection() =
    // Maps the configured 0.0 to 1.0 balance onto the range 0.5 to 1.0.
    (this.coerceIn(0f, 1f) * 0.5f) + 0.5f
