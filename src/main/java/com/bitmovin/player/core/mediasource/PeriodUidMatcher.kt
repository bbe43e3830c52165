package com.bitmovin.player.core.mediasource

import android.util.Pair

/**
 * Whether a period of the engine's playlist timeline is the period that a combined id names. The
 * engine gives a period of a playlist item the uid Pair(item uid, uid of the source's own period).
 */
internal object PeriodUidMatcher {
    fun matches(periodId: CombinedPeriodId, mediaIds: MediaIds): Boolean =
        mediaIds.periodUid == Pair(periodId.playlist.uid, periodId.source.uid)
}
