// Stand-in for the player's media engine (a Media3 build, not served here): the default DASH chunk
// source. The chunk loading is the engine's work, which this stand-in does not do.
package com.bitmovin.media3.exoplayer.dash;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.datasource.DataSource;
import com.bitmovin.media3.datasource.TransferListener;
import com.bitmovin.media3.exoplayer.analytics.PlayerId;
import com.bitmovin.media3.exoplayer.dash.manifest.DashManifest;
import com.bitmovin.media3.exoplayer.source.chunk.ChunkExtractor;
import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection;
import com.bitmovin.media3.exoplayer.upstream.CmcdConfiguration;
import com.bitmovin.media3.exoplayer.upstream.LoaderErrorThrower;

import java.util.List;

public class DefaultDashChunkSource implements DashChunkSource {
    /**
     * The constructor keeps none of its arguments, unlike Media3, whose chunk source loads chunks
     * with them.
     */
    public DefaultDashChunkSource(ChunkExtractor.Factory chunkExtractorFactory,
            LoaderErrorThrower manifestLoaderErrorThrower, DashManifest manifest,
            BaseUrlExclusionList baseUrlExclusionList, int periodIndex, int[] adaptationSetIndices,
            ExoTrackSelection trackSelection, int trackType, DataSource dataSource, long elapsedRealtimeOffsetMs,
            int maxSegmentsPerLoad, boolean enableEventMessageTrack, List<Format> closedCaptionFormats,
            @Nullable PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgHandler, PlayerId playerId,
            @Nullable CmcdConfiguration cmcdConfiguration) {
    }

    public static class Factory implements DashChunkSource.Factory {
        protected final ChunkExtractor.Factory chunkExtractorFactory;
        protected final DataSource.Factory dataSourceFactory;
        protected final int maxSegmentsPerLoad;

        public Factory(ChunkExtractor.Factory chunkExtractorFactory, DataSource.Factory dataSourceFactory,
                int maxSegmentsPerLoad) {
            this.chunkExtractorFactory = chunkExtractorFactory;
            this.dataSourceFactory = dataSourceFactory;
            this.maxSegmentsPerLoad = maxSegmentsPerLoad;
        }

        @Override
        public DashChunkSource createDashChunkSource(LoaderErrorThrower manifestLoaderErrorThrower,
                DashManifest manifest, BaseUrlExclusionList baseUrlExclusionList, int periodIndex,
                int[] adaptationSetIndices, ExoTrackSelection trackSelection, int trackType,
                long elapsedRealtimeOffsetMs, boolean enableEventMessageTrack, List<Format> closedCaptionFormats,
                @Nullable PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgHandler,
                @Nullable TransferListener transferListener, PlayerId playerId,
                @Nullable CmcdConfiguration cmcdConfiguration) {
            DataSource dataSource = dataSourceFactory.createDataSource();
            if (transferListener != null) {
                dataSource.addTransferListener(transferListener);
            }
            return new DefaultDashChunkSource(chunkExtractorFactory, manifestLoaderErrorThrower, manifest,
                    baseUrlExclusionList, periodIndex, adaptationSetIndices, trackSelection, trackType, dataSource,
                    elapsedRealtimeOffsetMs, maxSegmentsPerLoad, enableEventMessageTrack, closedCaptionFormats,
                    playerEmsgHandler, playerId, cmcdConfiguration);
        }
    }
}
