// Stand-in for the player's media engine (a Media3 build, not served here): the default playlist
// tracker, with a bundle per media playlist. The loading of playlists, and the answer to a failed
// load, are the engine's work, which this stand-in does not do.
package com.bitmovin.media3.exoplayer.hls.playlist;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.bitmovin.media3.exoplayer.hls.HlsDataSourceFactory;
import com.bitmovin.media3.exoplayer.upstream.CmcdConfiguration;
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import com.bitmovin.media3.exoplayer.upstream.Loader;
import com.bitmovin.media3.exoplayer.upstream.ParsingLoadable;
import com.bitmovin.media3.exoplayer.util.ReleasableExecutor;
import com.google.common.base.Supplier;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class DefaultHlsPlaylistTracker implements HlsPlaylistTracker {
    protected final HashMap<Uri, MediaPlaylistBundle> playlistBundles = new HashMap<>();

    public DefaultHlsPlaylistTracker(HlsDataSourceFactory dataSourceFactory,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory playlistParserFactory,
            @Nullable CmcdConfiguration cmcdConfiguration,
            @Nullable Supplier<ReleasableExecutor> downloadExecutorSupplier) {
    }

    protected void createBundles(List<Uri> urls) {
    }

    @Nullable
    public Loader.LoadErrorAction onLoadError(ParsingLoadable<HlsPlaylist> loadable, long elapsedRealtimeMs,
            long loadDurationMs, IOException error, int errorCount) {
        return null;
    }

    protected class MediaPlaylistBundle {
        public MediaPlaylistBundle(Uri playlistUrl, HlsDataSourceFactory dataSourceFactory) {
        }

        @Nullable
        public Loader.LoadErrorAction onLoadError(ParsingLoadable<HlsPlaylist> loadable, long elapsedRealtimeMs,
                long loadDurationMs, IOException error, int errorCount) {
            return null;
        }
    }
}
