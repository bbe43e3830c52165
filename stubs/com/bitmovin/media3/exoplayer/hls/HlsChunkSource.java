// Stand-in for the player's media engine (a Media3 build, not served here): the source of the chunks of an
// HLS stream. The chunk loading is the engine's work, which this stand-in does not do.
package com.bitmovin.media3.exoplayer.hls;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.datasource.TransferListener;
import com.bitmovin.media3.exoplayer.analytics.PlayerId;
import com.bitmovin.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import com.bitmovin.media3.exoplayer.upstream.CmcdConfiguration;

import java.util.List;

public class HlsChunkSource {
    public HlsChunkSource(HlsExtractorFactory extractorFactory, HlsPlaylistTracker playlistTracker,
            Uri[] playlistUrls, Format[] playlistFormats, HlsDataSourceFactory dataSourceFactory,
            @Nullable TransferListener mediaTransferListener, TimestampAdjusterProvider timestampAdjusterProvider,
            long timestampAdjusterInitializationTimeoutMs, @Nullable List<Format> muxedCaptionFormats,
            PlayerId playerId, @Nullable CmcdConfiguration cmcdConfiguration) {
    }
}
