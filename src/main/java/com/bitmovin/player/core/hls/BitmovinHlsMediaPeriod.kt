/*
 * Subclasses the HLS media period to change two hooks of the base class. The first returns a fixed
 * flag set at construction. The second builds each sample stream wrapper as follows: it creates a
 * chunk source whose data source factory tags media chunk requests with a per-track-type id, then
 * wraps that chunk source in a RetryingHlsSampleStreamWrapper. The inherited state used in this
 * build step comes from the base period. That state includes the extractor factory, playlist
 * tracker, timestamp adjuster provider, allocator and callback, so every wrapper built by one
 * period shares them.
 */
package com.bitmovin.player.core.hls

import android.net.Uri
import com.bitmovin.media3.common.DrmInitData
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.datasource.TransferListener
import com.bitmovin.media3.exoplayer.analytics.PlayerId
import com.bitmovin.media3.exoplayer.drm.DrmSessionEventListener
import com.bitmovin.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.media3.exoplayer.hls.HlsChunkSource
import com.bitmovin.media3.exoplayer.hls.HlsDataSourceFactory
import com.bitmovin.media3.exoplayer.hls.HlsExtractorFactory
import com.bitmovin.media3.exoplayer.hls.HlsMediaPeriod
import com.bitmovin.media3.exoplayer.hls.HlsSampleStreamWrapper
import com.bitmovin.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import com.bitmovin.media3.exoplayer.source.CompositeSequenceableLoaderFactory
import com.bitmovin.media3.exoplayer.source.MediaSourceEventListener
import com.bitmovin.media3.exoplayer.upstream.Allocator
import com.bitmovin.media3.exoplayer.upstream.CmcdConfiguration
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.bitmovin.media3.exoplayer.util.ReleasableExecutor
import com.google.common.base.Supplier

/**
 * HlsMediaPeriod that lets the caller decide whether the emsg track group is exposed instead of ID3
 * for chunkless preparations, and builds sample stream wrappers with a [ReplacingHlsDataSourceFactory]
 * and a [RetryingHlsSampleStreamWrapper].
 */
class BitmovinHlsMediaPeriod(
    extractorFactory: HlsExtractorFactory,
    playlistTracker: HlsPlaylistTracker,
    dataSourceFactory: HlsDataSourceFactory,
    mediaTransferListener: TransferListener?,
    cmcdConfiguration: CmcdConfiguration?,
    drmSessionManager: DrmSessionManager,
    drmEventDispatcher: DrmSessionEventListener.EventDispatcher,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    eventDispatcher: MediaSourceEventListener.EventDispatcher,
    allocator: Allocator,
    compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
    allowChunklessPreparation: Boolean,
    metadataType: Int,
    useSessionKeys: Boolean,
    playerId: PlayerId,
    timestampAdjusterInitializationTimeoutMs: Long,
    downloadExecutorSupplier: Supplier<ReleasableExecutor?>?,
    private val exposeEmsgTrackGroup: Boolean,
) : HlsMediaPeriod(
    extractorFactory,
    playlistTracker,
    dataSourceFactory,
    mediaTransferListener,
    cmcdConfiguration,
    drmSessionManager,
    drmEventDispatcher,
    loadErrorHandlingPolicy,
    eventDispatcher,
    allocator,
    compositeSequenceableLoaderFactory,
    allowChunklessPreparation,
    metadataType,
    useSessionKeys,
    playerId,
    timestampAdjusterInitializationTimeoutMs,
    downloadExecutorSupplier,
) {
    /**
     * Returns the constructor argument unchanged, so the answer is fixed for the whole life of
     * this period and is the same on every call.
     */
    override fun bitmovinShouldExposeEmsgTrackGroupInsteadOfId3ForChunklessPreparations(): Boolean = exposeEmsgTrackGroup

    /**
     * Each call creates a new chunk source and a new wrapper for the given playlist URLs and
     * formats. Nothing from an earlier call is reused except the period's shared inherited state.
     */
    override fun buildSampleStreamWrapper(
        uid: String,
        type: Int,
        playlistUrls: Array<Uri>,
        playlistFormats: Array<Format>,
        muxedAudioFormat: Format?,
        muxedCaptionFormats: MutableList<Format>?,
        overridingDrmInitData: MutableMap<String?, DrmInitData?>,
        positionUs: Long,
    ): HlsSampleStreamWrapper {
        // Media chunk requests get HlsSourceIds.sourceId(type) in place of C.DATA_TYPE_MEDIA, so a
        // downstream factory can tell video, audio and subtitle chunks apart. Every other data
        // type, such as DRM key requests, passes through unchanged.
        val chunkSource: HlsChunkSource = HlsChunkSource(
            extractorFactory,
            playlistTracker,
            playlistUrls,
            playlistFormats,
            // Wrapped in ReplacingHlsDataSourceFactory to replace the media data type
            ReplacingHlsDataSourceFactory(HlsSourceIds.sourceId(type), dataSourceFactory),
            mediaTransferListener,
            timestampAdjusterProvider,
            timestampAdjusterInitializationTimeoutMs,
            muxedCaptionFormats,
            playerId,
            cmcdConfiguration,
        )
        // The executor supplier is optional. If it is null, the wrapper gets null; otherwise get()
        // is called once here, so each wrapper receives whatever the supplier yields at build
        // time.
        return RetryingHlsSampleStreamWrapper(
            uid,
            type,
            sampleStreamWrapperCallback,
            chunkSource,
            overridingDrmInitData,
            allocator,
            positionUs,
            muxedAudioFormat,
            drmSessionManager,
            drmEventDispatcher,
            loadErrorHandlingPolicy,
            eventDispatcher,
            metadataType,
            downloadExecutorSupplier?.get(),
        )
    }
}
