package com.bitmovin.player.core.mediasource

/**
 * One part of a period's uid in the engine's playlist timeline: the uid of the source's own
 * period, or that of the playlist item the source stands in.
 */
internal sealed class PeriodUid {
    data class SourceUid(val uid: Any) : PeriodUid()

    data class PlaylistUid(val uid: Any) : PeriodUid()
}
