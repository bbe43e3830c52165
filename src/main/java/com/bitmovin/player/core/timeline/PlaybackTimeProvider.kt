/*
 * Answers time queries for the active source by reading the player store and the ExoPlayer
 * adapter. Current time comes from a pending seek request when one is present; otherwise it comes
 * from the window information resolved against the playback position. Live edge and seekable end
 * need window information of type LiveWindowInformation2. Every query returns 0.0 when there is no
 * active source or the window data it needs is missing.
 */
package com.bitmovin.player.core.timeline

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.playback.PlaybackSource
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.util.toSeconds

internal class PlaybackTimeProvider(
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val exoPlayer: ExoPlayerAdapter,
) : PlaybackTimeSource {

    /**
     * Pairs the active source's window with its source type. Returns null when no source is active
     * or its window is not a LiveWindowInformation2.
     */
    private fun getLoadedSourceWithWindow(): Pair<LiveWindowInformation2, SourceType>? {
        val activeSource = sourceProvider.getActiveSource() ?: return null
        val windowInformation = store
            .getState(SourceState::class, activeSource.id)
            .windowInformation
            .value as? LiveWindowInformation2
            ?: return null
        return windowInformation to activeSource.config.type
    }

    override fun getCurrentTime(): Double {
        val activeSource = sourceProvider.getActiveSource() ?: return 0.0

        val targetTime =
            when (val source = store.playbackState.playbackSource.value) {
                // A seek without an explicit position targets the end (Double.MAX_VALUE)
                is PlaybackSource.PlaybackSeekRequest -> if (source.to.sourceId == activeSource.id) {
                    source.to.time ?: Double.MAX_VALUE
                } else {
                    // A seek request aimed at a source other than the active one reports 0.0 until
                    // that seek takes effect.
                    0.0
                }
                is PlaybackSource.PlayerEventType -> {
                    val windowInformation = store.getState(SourceState::class, activeSource.id)
                        .windowInformation
                        .value

                    // Null window information leaves targetTime null, which the return below turns
                    // into 0.0.
                    windowInformation?.let { TimeResolver.resolveTime(it, exoPlayer.getCurrentPosition(), activeSource.config.type) }
                }
            }

        return targetTime ?: 0.0
    }

    override fun getLiveEdgeTime(): Double {
        val (windowInfo, sourceType) = getLoadedSourceWithWindow() ?: return 0.0

        // Subtracts both the session start and the window offset for position 0 from the window
        // start before converting to seconds.
        return windowInfo.windowStartTime
            .minus(windowInfo.sessionStartTime)
            .minus(windowInfo.addWindowOffset(0, sourceType))
            .toSeconds()
    }

    override fun getSeekableEndTime(): Double {
        val (windowInfo, sourceType) = getLoadedSourceWithWindow() ?: return 0.0

        // Differs from getLiveEdgeTime only by not subtracting the session start, so the result
        // stays relative to the window start time's own reference.
        return windowInfo.windowStartTime
            .minus(windowInfo.addWindowOffset(0, sourceType))
            .toSeconds()
    }

    /**
     * Holds no subscriptions or resources, so there is nothing to release.
     */
    override fun dispose() {
        // no-op
    }
}
