/*
 * Picks the single DRM-carrying format that a DASH or HLS stream manifest shares across all its
 * formats, and reports DRM problems as general DRM source warnings.
 */
package com.bitmovin.player.core.drm

import com.bitmovin.media3.common.Format
import com.bitmovin.media3.exoplayer.dash.manifest.DashManifest
import com.bitmovin.media3.exoplayer.dash.manifest.Period
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.timeline.StreamManifest

internal object DrmPreloadUtils {

    fun emitDrmWarning(
        eventEmitter: EventEmitter,
        message: String,
    ) {
        emitWarning(eventEmitter, message)
    }

    private fun emitWarning(eventEmitter: EventEmitter, message: String) {
        eventEmitter.emit(
            SourceEvent.Warning(
                code = SourceWarningCode.DrmGeneral,
                message = message,
            ),
        )
    }

    private fun DashManifest.getDashPeriods(): List<Period> {
        return (0 until periodCount).map { getPeriod(it) }
    }

    fun StreamManifest.findUniqueDrmFormat(): Format? {
        return selectUniqueDrmFormat(streamManifest = this)
    }

    private fun selectUniqueDrmFormat(streamManifest: StreamManifest): Format? {
        val formats = when (streamManifest) {
            is StreamManifest.DashManifestValue -> {
                // DASH formats are gathered from every representation of every adaptation set in
                // all periods.
                streamManifest.value.getDashPeriods()
                    .flatMap { it.adaptationSets }
                    .flatMap { it.representations }
                    .map { it.format }
            }
            is StreamManifest.HlsManifestValue -> {
                // HLS formats come only from the multivariant playlist's variants.
                streamManifest.value.multivariantPlaylist.variants.map { it.format }
            }

            else -> emptyList()
        }

        // Formats are grouped by DRM init data, with null counting as a value of its own. A format
        // is returned only when every format carries the same init data. Mixed schemes, mixed
        // protected and clear formats, or an empty list give null.
        return formats
            .distinctBy { it.drmInitData }
            .singleOrNull()
    }
}
