// Stand-in for the player's media engine (a Media3 build, not served here): an HLS media source and its
// factory. Preparing the source and making its periods are the engine's work, which this
// stand-in does not do; its fields hold what the constructors are given.
package com.bitmovin.media3.exoplayer.hls;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.MediaItem;
import com.bitmovin.media3.datasource.TransferListener;
import com.bitmovin.media3.exoplayer.analytics.PlayerId;
import com.bitmovin.media3.exoplayer.drm.DrmSessionEventListener;
import com.bitmovin.media3.exoplayer.drm.DrmSessionManager;
import com.bitmovin.media3.exoplayer.drm.DrmSessionManagerProvider;
import com.bitmovin.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import com.bitmovin.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import com.bitmovin.media3.exoplayer.source.CompositeSequenceableLoaderFactory;
import com.bitmovin.media3.exoplayer.source.MediaPeriod;
import com.bitmovin.media3.exoplayer.source.MediaSource;
import com.bitmovin.media3.exoplayer.source.MediaSourceEventListener;
import com.bitmovin.media3.exoplayer.source.MediaSourceFactory;
import com.bitmovin.media3.exoplayer.upstream.Allocator;
import com.bitmovin.media3.exoplayer.upstream.CmcdConfiguration;
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import com.bitmovin.media3.exoplayer.util.ReleasableExecutor;
import com.bitmovin.media3.extractor.text.SubtitleParser;
import com.google.common.base.Supplier;

public abstract class HlsMediaSource implements MediaSource {
    private final MediaItem mediaItem;
    protected final HlsDataSourceFactory dataSourceFactory;
    protected final HlsExtractorFactory extractorFactory;
    protected final CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory;
    @Nullable
    protected final CmcdConfiguration cmcdConfiguration;
    protected final DrmSessionManager drmSessionManager;
    protected final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    protected final HlsPlaylistTracker playlistTracker;
    protected final boolean allowChunklessPreparation;
    protected final int metadataType;
    protected final boolean useSessionKeys;
    protected final long timestampAdjusterInitializationTimeoutMs;
    @Nullable
    protected final Supplier<ReleasableExecutor> downloadExecutorSupplier;
    /** Set when the engine prepares the source. */
    @Nullable
    protected TransferListener mediaTransferListener;
    /** Set when the engine prepares the source. */
    protected PlayerId playerId;

    /**
     * The elapsedRealTimeOffsetMs argument is dropped in this stub; Media3's source keeps it.
     */
    protected HlsMediaSource(MediaItem mediaItem, HlsDataSourceFactory dataSourceFactory,
            HlsExtractorFactory extractorFactory, CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory,
            @Nullable CmcdConfiguration cmcdConfiguration, DrmSessionManager drmSessionManager,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistTracker playlistTracker,
            long elapsedRealTimeOffsetMs, boolean allowChunklessPreparation, int metadataType, boolean useSessionKeys,
            long timestampAdjusterInitializationTimeoutMs,
            @Nullable Supplier<ReleasableExecutor> downloadExecutorSupplier) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorFactory = extractorFactory;
        this.compositeSequenceableLoaderFactory = compositeSequenceableLoaderFactory;
        this.cmcdConfiguration = cmcdConfiguration;
        this.drmSessionManager = drmSessionManager;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.playlistTracker = playlistTracker;
        this.allowChunklessPreparation = allowChunklessPreparation;
        this.metadataType = metadataType;
        this.useSessionKeys = useSessionKeys;
        this.timestampAdjusterInitializationTimeoutMs = timestampAdjusterInitializationTimeoutMs;
        this.downloadExecutorSupplier = downloadExecutorSupplier;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public abstract MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs);

    /**
     * Returns a fresh dispatcher that is not bound to the period id or to any listener of the
     * source; in Media3 the base source returns one bound to both.
     */
    protected final MediaSourceEventListener.EventDispatcher createEventDispatcher(MediaPeriodId mediaPeriodId) {
        return new MediaSourceEventListener.EventDispatcher();
    }

    /**
     * As for media events: unbound in this stub, bound to the period id and the source's listeners
     * in Media3.
     */
    protected final DrmSessionEventListener.EventDispatcher createDrmEventDispatcher(MediaPeriodId mediaPeriodId) {
        return new DrmSessionEventListener.EventDispatcher();
    }

    public abstract static class Factory implements MediaSourceFactory {
        protected final HlsDataSourceFactory hlsDataSourceFactory;
        @Nullable
        protected HlsExtractorFactory extractorFactory;
        @Nullable
        protected SubtitleParser.Factory subtitleParserFactoryOverride;
        protected boolean parseSubtitlesDuringExtraction;
        protected HlsPlaylistParserFactory playlistParserFactory;
        @Nullable
        protected CmcdConfiguration.Factory cmcdConfigurationFactory;
        protected CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory;
        protected DrmSessionManagerProvider drmSessionManagerProvider;
        protected LoadErrorHandlingPolicy loadErrorHandlingPolicy;
        protected HlsPlaylistTracker.Factory playlistTrackerFactory;
        protected long elapsedRealTimeOffsetMs;
        protected boolean allowChunklessPreparation;
        protected int metadataType;
        protected boolean useSessionKeys;
        protected long timestampAdjusterInitializationTimeoutMs;
        @Nullable
        protected Supplier<ReleasableExecutor> downloadExecutorSupplier;

        /**
         * Only the data source factory is set; every other field starts null, false or 0, whereas
         * Media3's factory starts with its default extractor factory, playlist parser and tracker
         * factories, DRM provider, error policy and loader factory.
         */
        public Factory(HlsDataSourceFactory hlsDataSourceFactory) {
            this.hlsDataSourceFactory = hlsDataSourceFactory;
        }

        public Factory setExtractorFactory(HlsExtractorFactory extractorFactory) {
            this.extractorFactory = extractorFactory;
            return this;
        }

        public Factory setAllowChunklessPreparation(boolean allowChunklessPreparation) {
            this.allowChunklessPreparation = allowChunklessPreparation;
            return this;
        }

        public Factory setCompositeSequenceableLoaderFactory(CompositeSequenceableLoaderFactory factory) {
            this.compositeSequenceableLoaderFactory = factory;
            return this;
        }

        public Factory setPlaylistTrackerFactory(HlsPlaylistTracker.Factory playlistTrackerFactory) {
            this.playlistTrackerFactory = playlistTrackerFactory;
            return this;
        }

        public Factory setPlaylistParserFactory(HlsPlaylistParserFactory playlistParserFactory) {
            this.playlistParserFactory = playlistParserFactory;
            return this;
        }

        @Override
        public Factory experimentalParseSubtitlesDuringExtraction(boolean parseSubtitlesDuringExtraction) {
            this.parseSubtitlesDuringExtraction = parseSubtitlesDuringExtraction;
            return this;
        }

        /**
         * A null provider is stored as given in this stub; Media3's setter rejects null.
         */
        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
            this.drmSessionManagerProvider = drmSessionManagerProvider;
            return this;
        }

        @Override
        public Factory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
            this.subtitleParserFactoryOverride = subtitleParserFactory;
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
            return this;
        }

        @Override
        public abstract HlsMediaSource createMediaSource(MediaItem mediaItem);
    }
}
