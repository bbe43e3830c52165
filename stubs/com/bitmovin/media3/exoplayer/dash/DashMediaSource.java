// Stand-in for the player's media engine (a Media3 build, not served here): a DASH media source and its
// factory. Loading the manifest and making the periods are the engine's work, which this stand-in
// does not do; the factory keeps its settings and the source the item it was made for.
package com.bitmovin.media3.exoplayer.dash;

import com.bitmovin.media3.common.MediaItem;
import com.bitmovin.media3.datasource.DataSource;
import com.bitmovin.media3.exoplayer.dash.manifest.DashManifest;
import com.bitmovin.media3.exoplayer.drm.DrmSessionManagerProvider;
import com.bitmovin.media3.exoplayer.source.CompositeSequenceableLoaderFactory;
import com.bitmovin.media3.exoplayer.source.MediaSource;
import com.bitmovin.media3.exoplayer.source.MediaSourceFactory;
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import com.bitmovin.media3.exoplayer.upstream.ParsingLoadable;
import com.bitmovin.media3.extractor.text.SubtitleParser;

public class DashMediaSource implements MediaSource {
    private final MediaItem mediaItem;

    protected DashMediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public static class Factory implements MediaSourceFactory {
        public final DashChunkSource.Factory chunkSourceFactory;
        public final DataSource.Factory manifestDataSourceFactory;
        public boolean useManifestLiveOffset = true;
        public int dynamicWindowUpdateIntervalMs;
        public ParsingLoadable.Parser<? extends DashManifest> manifestParser;
        public CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory;
        public BaseUrlExclusionList baseUrlExclusionList;

        public Factory(DashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public Factory setUseManifestLiveOffset(boolean useManifestLiveOffset) {
            this.useManifestLiveOffset = useManifestLiveOffset;
            return this;
        }

        public Factory setDynamicWindowUpdateIntervalMs(int dynamicWindowUpdateIntervalMs) {
            this.dynamicWindowUpdateIntervalMs = dynamicWindowUpdateIntervalMs;
            return this;
        }

        public Factory setManifestParser(ParsingLoadable.Parser<? extends DashManifest> manifestParser) {
            this.manifestParser = manifestParser;
            return this;
        }

        public Factory setCompositeSequenceableLoaderFactory(CompositeSequenceableLoaderFactory factory) {
            this.compositeSequenceableLoaderFactory = factory;
            return this;
        }

        public Factory setBaseUrlExclusionList(BaseUrlExclusionList baseUrlExclusionList) {
            this.baseUrlExclusionList = baseUrlExclusionList;
            return this;
        }

        @Override
        public Factory experimentalParseSubtitlesDuringExtraction(boolean parseSubtitlesDuringExtraction) {
            return this;
        }

        /**
         * This setter and the three around it ignore their argument and return the factory, unlike
         * Media3, which keeps each setting for the sources it makes.
         */
        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
            return this;
        }

        @Override
        public Factory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            return this;
        }

        /**
         * This stub makes the source from the item alone, unlike Media3, which checks the item's
         * local configuration and applies the factory's settings.
         */
        @Override
        public DashMediaSource createMediaSource(MediaItem mediaItem) {
            return new DashMediaSource(mediaItem);
        }
    }
}
