/*
 * Works out a DASH producer reference time offset for a period and dispatches it to the source
 * store. It gathers reference times from adaptation sets and from representations. It picks one,
 * either by the manifest's latency reference id or by being the only candidate. The offset is
 * computed from the availability start time, the reference's wall clock and the presentation
 * position. If no reference is chosen, the action is dispatched with null info, and ambiguous or
 * unmatched cases also emit a general source warning.
 */
package com.bitmovin.player.core.media

import com.bitmovin.media3.common.C
import com.bitmovin.media3.exoplayer.dash.manifest.DashManifest
import com.bitmovin.media3.exoplayer.dash.manifest.Period
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.ProducerReferenceTimeInfo
import com.bitmovin.player.core.dash2.AdaptationSetWithReferenceTime
import com.bitmovin.player.core.dash2.ProducerReferenceTimeHolder as RepresentationWithReferenceTime
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStore
import com.bitmovin.player.core.util.TimeConverter

internal class ProducerReferenceTimeHandler(
    private val sourceId: String,
    private val sourceStore: SourceStore,
    private val eventEmitter: EventEmitter,
) : ProducerReferenceTimeListener {

    override fun reportProducerReferenceTime(manifest: DashManifest, period: Period) {
        // If the availability start time is unset, the method returns without dispatching, so any
        // earlier stored info stays.
        val availabilityStartTime = manifest.availabilityStartTimeMs
            .takeIf { it != C.TIME_UNSET }
            ?.let(TimeConverter::millisecondsToSeconds) ?: return

        val latencyReferenceId = manifest.serviceDescription?.latencyReferenceId
        val start = TimeConverter.millisecondsToSeconds(period.startMs)

        val selectedHolder = findProducerReferenceTime(
            producerReferenceTimes = collectProducerReferenceTimes(period),
            latencyReferenceId = latencyReferenceId,
        )
        // Candidates are selected from the gathered list, and the dispatched info is null when no
        // single reference is chosen.
        val info = selectedHolder?.let { holder ->
            val offset = computeReferenceOffset(
                holder = holder,
                availabilityStartTime = availabilityStartTime,
                periodStart = start
            )

            ProducerReferenceTimeInfo(offset)
        }

        val action = SourceAction.ProducerReferenceTimeAction(
            sourceId = sourceId,
            info = info
        )

        sourceStore.dispatch(action)
    }

    /**
     * The presentation position in seconds is the reference's presentation time, minus the
     * adaptation set's offset, plus the period start. For example, with an availability start of
     * 1000, a wall clock of 1100 s, a presentation time of 50, an offset of 10 and a period start
     * of 20, the position is 60 and the result is 1000 - (1100 - 60) = -40.
     */
    private fun computeReferenceOffset(
        holder: ProducerReferenceTimeHolder,
        availabilityStartTime: Double,
        periodStart: Double,
    ): Double {
        val ref = holder.producerReferenceTime
        val wallClock = TimeConverter.millisecondsToSeconds(ref.wallClockTime)
        val presentation = ref.presentationTime - holder.adaptationSetPresentationTimeOffset + periodStart

        return availabilityStartTime - (wallClock - presentation)
    }

    /**
     * Adaptation-set entries take their offset from the first representation and are skipped if
     * that representation is missing. Representation entries use their own offset, converted from
     * microseconds to milliseconds to seconds. Adaptation-set entries come first in the result, so
     * they win a firstOrNull match.
     */
    private fun collectProducerReferenceTimes(period: Period): List<ProducerReferenceTimeHolder> {
        val adaptationSetReferenceTime = period.adaptationSets.filterIsInstance<AdaptationSetWithReferenceTime>()
            .mapNotNull { adaptationSet ->
                val referenceTime = adaptationSet.referenceTime ?: return@mapNotNull null
                val adaptationSetPresentationTimeOffset = adaptationSet.representations.firstOrNull()
                    ?.let {
                        TimeConverter.millisecondsToSeconds(
                            TimeConverter.microsecondsToMilliseconds(it.presentationTimeOffsetUs)
                        )
                    } ?: return@mapNotNull null
                ProducerReferenceTimeHolder(referenceTime, adaptationSetPresentationTimeOffset)
            }
        val representationReferenceTime = period.adaptationSets.flatMap { it.representations }.mapNotNull { representation ->
            val referenceTime = (representation as? RepresentationWithReferenceTime)?.referenceTime
                ?: return@mapNotNull null
            ProducerReferenceTimeHolder(
                producerReferenceTime = referenceTime,
                adaptationSetPresentationTimeOffset = TimeConverter.millisecondsToSeconds(
                    TimeConverter.microsecondsToMilliseconds(representation.presentationTimeOffsetUs)
                )
            )
        }
        return adaptationSetReferenceTime + representationReferenceTime
    }

    /**
     * With a reference id, the first entry with that id is used; if the list is non-empty but
     * nothing matches, a warning is emitted. Without an id, exactly one entry is used; two or more
     * entries give a warning. An empty list gives null without a warning.
     */
    private fun findProducerReferenceTime(
        producerReferenceTimes: List<ProducerReferenceTimeHolder>,
        latencyReferenceId: String?,
    ) = if (latencyReferenceId != null) {
        producerReferenceTimes.firstOrNull { it.producerReferenceTime.id == latencyReferenceId }
            .also {
                if (producerReferenceTimes.isNotEmpty() && it == null) {
                    val message = "No ProducerReferenceTime found matching Latency@referenceId. " +
                        "Cannot calculate producer reference time offset."
                    emitMissingReferenceWarning(message)
                }
            }
    } else {
        producerReferenceTimes.singleOrNull().also {
            if (producerReferenceTimes.isNotEmpty() && it == null) {
                val message = "Multiple ProducerReferenceTime elements found but no Latency@referenceId specified. " +
                    "Cannot calculate producer reference time offset."
                emitMissingReferenceWarning(message)
            }
        }
    }

    /**
     * The warning is emitted with the General source warning code and carries the given message.
     */
    private fun emitMissingReferenceWarning(message: String) {
        eventEmitter.emit(SourceEvent.Warning(SourceWarningCode.General, message))
    }
}
