/*
 * Plays one sideloaded subtitle file as its own media source. prepareSource keeps the transfer
 * listener and at once reports a one-period timeline of the given duration. createPeriod then
 * builds a period that loads the file from its URI, using that listener, the subtitle's format and
 * the load error policy. The nested factory holds a data source factory and a policy, so sources
 * made for several subtitles share them.
 */
package com.bitmovin.player.core.exoplayer

import com.bitmovin.media3.common.MediaItem
import com.bitmovin.media3.common.MediaItem.SubtitleConfiguration
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.datasource.DataSpec
import com.bitmovin.media3.datasource.TransferListener
import com.bitmovin.media3.exoplayer.analytics.PlayerId
import com.bitmovin.media3.exoplayer.source.MediaPeriod
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.media3.exoplayer.source.MediaSourceEventListener
import com.bitmovin.media3.exoplayer.source.SinglePeriodTimeline
import com.bitmovin.media3.exoplayer.upstream.Allocator
import com.bitmovin.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.bitmovin.player.core.datasource.toFormat
import com.bitmovin.player.core.mediasource.RetryingSingleSamplePeriod

/**
 * A sideloaded subtitle file as one sample, loaded whole by a period that retries network
 * failures; the subtitle renderer parses it.
 */
internal class SideloadedSubtitleMediaSource(
    private val subtitleConfiguration: SubtitleConfiguration,
    private val dataSourceFactory: DataSource.Factory,
    private val durationUs: Long,
    private val loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
) : MediaSource {
    /**
     * Built from the subtitle URI alone. The timeline reports this item for its single window.
     */
    private val mediaItem = MediaItem.fromUri(subtitleConfiguration.uri.toString())
    /**
     * Set in prepareSource and read by createPeriod, so a period made before preparation gets null
     * here.
     */
    private var transferListener: TransferListener? = null

    override fun getMediaItem(): MediaItem = mediaItem

    override fun prepareSource(caller: MediaSource.MediaSourceCaller, mediaTransferListener: TransferListener?, playerId: PlayerId) {
        transferListener = mediaTransferListener
        // The timeline is seekable, neither dynamic nor live, and has no manifest. Its one period
        // spans durationUs, so the source is ready as soon as it is prepared.
        caller.onSourceInfoRefreshed(this, SinglePeriodTimeline(durationUs, true, false, false, null, mediaItem))
    }

    /**
     * Ignores the id, allocator and start position. Each call builds a new period for the whole
     * file, with a fresh event dispatcher that has no listeners attached.
     */
    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod =
        RetryingSingleSamplePeriod(
            DataSpec(subtitleConfiguration.uri),
            dataSourceFactory,
            transferListener,
            subtitleConfiguration.toFormat(),
            durationUs,
            loadErrorHandlingPolicy,
            MediaSourceEventListener.EventDispatcher(),
            false,
            null,
        )

    class SubtitleDataSourceFactory(private val dataSourceFactory: DataSource.Factory) {
        // Used until setLoadErrorHandlingPolicy replaces it. Only sources created after the call
        // get the new policy.
        private var loadErrorHandlingPolicy: LoadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()

        // Returns this factory through apply, so the call can be chained into createMediaSource.
        fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy) =
            apply { this.loadErrorHandlingPolicy = loadErrorHandlingPolicy }

        fun createMediaSource(subtitleConfiguration: SubtitleConfiguration, durationUs: Long) =
            SideloadedSubtitleMediaSource(subtitleConfiguration, dataSourceFactory, durationUs, loadErrorHandlingPolicy)
    }
}
