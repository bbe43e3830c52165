/*
 * Pairs a source uid with a playlist uid as one value whose equality and hash cover both.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.core.mediasource.PeriodUid.PlaylistUid
import com.bitmovin.player.core.mediasource.PeriodUid.SourceUid

internal data class CombinedPeriodId(
    val source: SourceUid,
    val playlist: PlaylistUid,
) {
    companion object {
        /**
         * Takes the playlist uid first, the reverse of the constructor's order.
         */
        fun create(playlistUid: Any, sourceUid: Any): CombinedPeriodId {
            return CombinedPeriodId(SourceUid(sourceUid), PlaylistUid(playlistUid))
        }
    }
}
