// Stand-in for the player's media engine (a Media3 build, not served here): loads and refreshes the
// playlists of an HLS stream.
package com.bitmovin.media3.exoplayer.hls.playlist;

import androidx.annotation.Nullable;

import com.bitmovin.media3.exoplayer.hls.HlsDataSourceFactory;
import com.bitmovin.media3.exoplayer.upstream.CmcdConfiguration;
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import com.bitmovin.media3.exoplayer.util.ReleasableExecutor;
import com.google.common.base.Supplier;

public interface HlsPlaylistTracker {
    interface Factory {
        HlsPlaylistTracker createTracker(HlsDataSourceFactory dataSourceFactory,
                LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory playlistParserFactory,
                @Nullable CmcdConfiguration cmcdConfiguration,
                @Nullable Supplier<ReleasableExecutor> downloadExecutorSupplier);
    }
}
