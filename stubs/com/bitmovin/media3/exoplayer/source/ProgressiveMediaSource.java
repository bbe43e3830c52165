// Stand-in for the player's media engine (a Media3 build, not served here): a source of one media file
// and its factory. Preparing the source and loading its periods are the engine's work, which this
// stand-in does not do; its fields hold what the constructors and setters are given.
package com.bitmovin.media3.exoplayer.source;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.common.MediaItem;
import com.bitmovin.media3.datasource.DataSource;
import com.bitmovin.media3.datasource.TransferListener;
import com.bitmovin.media3.exoplayer.analytics.PlayerId;
import com.bitmovin.media3.exoplayer.drm.DrmSessionEventListener;
import com.bitmovin.media3.exoplayer.drm.DrmSessionManager;
import com.bitmovin.media3.exoplayer.drm.DrmSessionManagerProvider;
import com.bitmovin.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import com.bitmovin.media3.exoplayer.util.ReleasableExecutor;
import com.bitmovin.media3.extractor.ExtractorsFactory;
import com.bitmovin.media3.extractor.text.SubtitleParser;
import com.google.common.base.Supplier;

/**
 * Each source holds the item and loading settings its factory passed in; transferListener and
 * playerId stay unset, since nothing here prepares the source.
 */
public class ProgressiveMediaSource implements MediaSource, ProgressiveMediaPeriod.Listener {
    private final MediaItem mediaItem;
    protected final DataSource.Factory dataSourceFactory;
    protected final ProgressiveMediaExtractor.Factory progressiveMediaExtractorFactory;
    protected final DrmSessionManager drmSessionManager;
    protected final LoadErrorHandlingPolicy loadableLoadErrorHandlingPolicy;
    protected final int continueLoadingCheckIntervalBytes;
    protected final boolean loadOnlySelectedTracks;
    protected final int singleTrackId;
    @Nullable
    protected final Format singleTrackFormat;
    @Nullable
    protected final Supplier<ReleasableExecutor> downloadExecutorSupplier;
    /** Set when the engine prepares the source. */
    @Nullable
    protected TransferListener transferListener;
    /** Set when the engine prepares the source. */
    protected PlayerId playerId;

    protected ProgressiveMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory,
            ProgressiveMediaExtractor.Factory progressiveMediaExtractorFactory, DrmSessionManager drmSessionManager,
            LoadErrorHandlingPolicy loadableLoadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes,
            boolean loadOnlySelectedTracks, int singleTrackId, @Nullable Format singleTrackFormat,
            @Nullable Supplier<ReleasableExecutor> downloadExecutorSupplier) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.progressiveMediaExtractorFactory = progressiveMediaExtractorFactory;
        this.drmSessionManager = drmSessionManager;
        this.loadableLoadErrorHandlingPolicy = loadableLoadErrorHandlingPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
        this.loadOnlySelectedTracks = loadOnlySelectedTracks;
        this.singleTrackId = singleTrackId;
        this.singleTrackFormat = singleTrackFormat;
        this.downloadExecutorSupplier = downloadExecutorSupplier;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    protected MediaItem.LocalConfiguration getLocalConfiguration() {
        return mediaItem.localConfiguration;
    }

    /**
     * Ignores mediaPeriodId and returns a new dispatcher with no listeners, unlike Media3's base
     * source, which returns its own dispatcher bound to that period.
     */
    protected final MediaSourceEventListener.EventDispatcher createEventDispatcher(MediaPeriodId mediaPeriodId) {
        return new MediaSourceEventListener.EventDispatcher();
    }

    protected final DrmSessionEventListener.EventDispatcher createDrmEventDispatcher(MediaPeriodId mediaPeriodId) {
        return new DrmSessionEventListener.EventDispatcher();
    }

    public static class Factory implements MediaSourceFactory {
        protected final DataSource.Factory dataSourceFactory;
        protected final ProgressiveMediaExtractor.Factory progressiveMediaExtractorFactory;
        /**
         * Gives every item DRM_UNSUPPORTED until a provider is set, unlike Media3, whose default
         * provider gives an item with a DRM configuration a session manager built from it.
         */
        protected DrmSessionManagerProvider drmSessionManagerProvider = mediaItem -> DrmSessionManager.DRM_UNSUPPORTED;
        protected LoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        protected int continueLoadingCheckIntervalBytes = 1024 * 1024;
        protected boolean loadOnlySelectedTracks;
        protected int singleTrackId;
        @Nullable
        protected Format singleTrackFormat;
        @Nullable
        protected Supplier<ReleasableExecutor> downloadExecutorSupplier;

        public Factory(DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory) {
            this.dataSourceFactory = dataSourceFactory;
            this.progressiveMediaExtractorFactory = playerId -> new ProgressiveMediaExtractor(extractorsFactory);
        }

        @Override
        public Factory experimentalParseSubtitlesDuringExtraction(boolean parseSubtitlesDuringExtraction) {
            return this;
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
            this.drmSessionManagerProvider = drmSessionManagerProvider;
            return this;
        }

        @Override
        public Factory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
            return this;
        }

        @Override
        public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource(mediaItem, dataSourceFactory, progressiveMediaExtractorFactory,
                    drmSessionManagerProvider.get(mediaItem), loadErrorHandlingPolicy, continueLoadingCheckIntervalBytes,
                    loadOnlySelectedTracks, singleTrackId, singleTrackFormat, downloadExecutorSupplier);
        }
    }
}
