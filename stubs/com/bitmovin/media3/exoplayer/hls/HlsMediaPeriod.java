// Stand-in for the player's media engine (a Media3 build, not served here): an HLS period, which builds a
// sample stream wrapper per stream when it is prepared. The preparation is the engine's work,
// which this stand-in does not do.
package com.bitmovin.media3.exoplayer.hls;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.DrmInitData;
import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.datasource.TransferListener;
import com.bitmovin.media3.exoplayer.analytics.PlayerId;
import com.bitmovin.media3.exoplayer.drm.DrmSessionEventListener;
import com.bitmovin.media3.exoplayer.drm.DrmSessionManager;
import com.bitmovin.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import com.bitmovin.media3.exoplayer.source.CompositeSequenceableLoaderFactory;
import com.bitmovin.media3.exoplayer.source.MediaPeriod;
import com.bitmovin.media3.exoplayer.source.MediaSourceEventListener;
import com.bitmovin.media3.exoplayer.upstream.Allocator;
import com.bitmovin.media3.exoplayer.upstream.CmcdConfiguration;
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import com.bitmovin.media3.exoplayer.util.ReleasableExecutor;
import com.google.common.base.Supplier;

import java.util.List;
import java.util.Map;

public abstract class HlsMediaPeriod implements MediaPeriod {
    protected final HlsExtractorFactory extractorFactory;
    protected final HlsPlaylistTracker playlistTracker;
    protected final HlsDataSourceFactory dataSourceFactory;
    @Nullable
    protected final TransferListener mediaTransferListener;
    @Nullable
    protected final CmcdConfiguration cmcdConfiguration;
    protected final DrmSessionManager drmSessionManager;
    protected final DrmSessionEventListener.EventDispatcher drmEventDispatcher;
    protected final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    protected final MediaSourceEventListener.EventDispatcher eventDispatcher;
    protected final Allocator allocator;
    protected final int metadataType;
    protected final PlayerId playerId;
    protected final long timestampAdjusterInitializationTimeoutMs;
    @Nullable
    protected final Supplier<ReleasableExecutor> downloadExecutorSupplier;
    protected final TimestampAdjusterProvider timestampAdjusterProvider = new TimestampAdjusterProvider();
    /**
     * The stub's Callback declares no methods, so this anonymous callback hears nothing from its
     * wrappers; in Media3 the period's wrapper callback is told when each wrapper is prepared and
     * when one needs a playlist refreshed.
     */
    protected final HlsSampleStreamWrapper.Callback sampleStreamWrapperCallback = new HlsSampleStreamWrapper.Callback() {
    };

    /**
     * The compositeSequenceableLoaderFactory, allowChunklessPreparation and useSessionKeys
     * arguments are dropped here, while Media3's period keeps them for its preparation and
     * loading.
     */
    public HlsMediaPeriod(HlsExtractorFactory extractorFactory, HlsPlaylistTracker playlistTracker,
            HlsDataSourceFactory dataSourceFactory, @Nullable TransferListener mediaTransferListener,
            @Nullable CmcdConfiguration cmcdConfiguration, DrmSessionManager drmSessionManager,
            DrmSessionEventListener.EventDispatcher drmEventDispatcher,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher eventDispatcher,
            Allocator allocator, CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory,
            boolean allowChunklessPreparation, int metadataType, boolean useSessionKeys, PlayerId playerId,
            long timestampAdjusterInitializationTimeoutMs,
            @Nullable Supplier<ReleasableExecutor> downloadExecutorSupplier) {
        this.extractorFactory = extractorFactory;
        this.playlistTracker = playlistTracker;
        this.dataSourceFactory = dataSourceFactory;
        this.mediaTransferListener = mediaTransferListener;
        this.cmcdConfiguration = cmcdConfiguration;
        this.drmSessionManager = drmSessionManager;
        this.drmEventDispatcher = drmEventDispatcher;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.eventDispatcher = eventDispatcher;
        this.allocator = allocator;
        this.metadataType = metadataType;
        this.playerId = playerId;
        this.timestampAdjusterInitializationTimeoutMs = timestampAdjusterInitializationTimeoutMs;
        this.downloadExecutorSupplier = downloadExecutorSupplier;
    }

    /** Whether chunkless preparation exposes the emsg track group instead of the ID3 one. */
    protected abstract boolean bitmovinShouldExposeEmsgTrackGroupInsteadOfId3ForChunklessPreparations();

    protected abstract HlsSampleStreamWrapper buildSampleStreamWrapper(String uid, int type, Uri[] playlistUrls,
            Format[] playlistFormats, @Nullable Format muxedAudioFormat, @Nullable List<Format> muxedCaptionFormats,
            Map<String, DrmInitData> overridingDrmInitData, long positionUs);
}
