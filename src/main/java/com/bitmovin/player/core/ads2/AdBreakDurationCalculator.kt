/*
 * Computes how much content time a run of played ad breaks replaces, starting at the first break's
 * schedule time, and returns null when there are no breaks. The list is not sorted here, so its
 * first element fixes the start position.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.ads2.PlaybackTimeKt.getDuration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class AdBreakDurationCalculator : AdResolver {
    override fun resolve(playedAdBreaks: List<PlayedAdBreak>): ReplaceContentDurationResult? {
        if (playedAdBreaks.isEmpty()) return null

        val firstAdBreak = playedAdBreaks.first()
        var advEndTime =
            firstAdBreak.adBreak.scheduleTime.toDuration(DurationUnit.SECONDS) + getDuration(firstAdBreak)

        // Each later break starts at the later of its schedule time and the running end, then adds
        // its duration. For example, breaks at 10s (5s played), 12s (4s) and 30s (2s) give 15,
        // then 19 (overlap stacks), then 30+2=32, so the replace duration is 32-10=22s.
        playedAdBreaks.drop(1).forEach { adItem ->
            val adStartTime = adItem.adBreak.scheduleTime.toDuration(DurationUnit.SECONDS)
            // A gap before this break moves the end up to the break's start
            if ((advEndTime - adStartTime).isNegative()) {
                advEndTime = adStartTime
            }
            advEndTime += getDuration(adItem)
        }
        val replaceDuration =
            advEndTime - firstAdBreak.adBreak.scheduleTime.toDuration(DurationUnit.SECONDS)

        return ReplaceContentDurationResult(
            replacementStartPosition = firstAdBreak.adBreak.scheduleTime.toDuration(DurationUnit.SECONDS),
            replaceDuration = replaceDuration,
        )
    }
}
