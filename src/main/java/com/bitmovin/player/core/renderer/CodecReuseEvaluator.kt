/*
 * Decides whether a codec that media3 would discard on a format change may still be kept: this
 * happens when every reported discard reason is one of the configured force-reuse reasons. Discard
 * reasons are bit flags, so the configured reasons are OR-ed into one mask and compared with the
 * reported flags. A match turns the evaluation into reuse with reconfiguration and emits a warning
 * naming the matching reasons.
 */
package com.bitmovin.player.core.renderer

import com.bitmovin.media3.exoplayer.DecoderReuseEvaluation
import com.bitmovin.player.api.ForceReuseVideoCodecReason
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.event.EventEmitter2

internal fun DecoderReuseEvaluation.evaluateForcedReuse(
    codecName: String,
    forceReuseVideoCodecReasons: Set<ForceReuseVideoCodecReason>,
    eventEmitter: EventEmitter2,
): DecoderReuseEvaluation {
    if (discardReasons == 0) return this

    val forceReuseBitFlags = forceReuseVideoCodecReasons.fold(0) { acc, reason ->
        acc.or(reason.toDiscardReasonMask())
    }

    // OR-ing leaves the mask unchanged only if no reported bit lies outside it. If size and color
    // flags are reported but only MaxInputSizeExceeded is configured, the color bit is added, so
    // the original is returned. An empty set gives mask 0 and never matches.
    val newForceReuseBitFlags = discardReasons.or(forceReuseBitFlags)

    // Allow force codec reuse
    if (newForceReuseBitFlags == forceReuseBitFlags) {
        val forceReuseReasons = forceReuseVideoCodecReasons.filter {
            hasAllDiscardReasons(it.toDiscardReasonMask())
        }
        eventEmitter.emit(
            PlayerEvent.Warning(
                PlayerWarningCode.General,
                "Force reusing codec \"$codecName\"" +
                    " because ForceReuseVideoCodecReason: ${forceReuseReasons.joinToString()}",
            ),
        )
        return DecoderReuseEvaluation(
            decoderName,
            oldFormat,
            newFormat,
            DecoderReuseEvaluation.REUSE_RESULT_YES_WITH_RECONFIGURATION,
            /* discardReasons = */ 0,
        )
    }

    return this
}

private fun DecoderReuseEvaluation.hasAllDiscardReasons(discardMask: Int) =
    discardReasons.and(discardMask) == discardMask

private fun ForceReuseVideoCodecReason.toDiscardReasonMask() = when (this) {
    ForceReuseVideoCodecReason.MaxInputSizeExceeded ->
        DecoderReuseEvaluation.DISCARD_REASON_MAX_INPUT_SIZE_EXCEEDED
    ForceReuseVideoCodecReason.MaxResolutionExceeded ->
        DecoderReuseEvaluation.DISCARD_REASON_VIDEO_MAX_RESOLUTION_EXCEEDED
    ForceReuseVideoCodecReason.ColorInfoMismatch ->
        DecoderReuseEvaluation.DISCARD_REASON_VIDEO_COLOR_INFO_CHANGED
}
