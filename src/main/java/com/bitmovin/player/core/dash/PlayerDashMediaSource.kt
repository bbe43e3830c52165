package com.bitmovin.player.core.dash

import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.exoplayer.dash.DashChunkSource
import com.bitmovin.media3.exoplayer.dash.DashMediaSource

/**
 * The player's DASH media sources: the clock that a live window is timed by, and their factory.
 */
internal object PlayerDashMediaSource {
    /**
     * The time that a live DASH window is worked out from, in milliseconds since the epoch.
     */
    interface ClockProvider {
        fun getTimestamp(): Long

        fun usesLocalClock(): Boolean
    }

    /**
     * Makes DASH sources whose chunks load through the chunk source factory and whose manifest
     * loads through the manifest data source factory.
     */
    class ChunkMediaSourceFactory(
        chunkSourceFactory: DashChunkSource.Factory,
        manifestDataSourceFactory: DataSource.Factory,
    ) : DashMediaSource.Factory(chunkSourceFactory, manifestDataSourceFactory) {
        /**
         * The clock of live windows; without one, the engine's own.
         */
        var timeDelegate: ClockProvider? = null
            private set

        fun setTimeDelegate(clockProvider: ClockProvider) = apply { timeDelegate = clockProvider }
    }
}
