// Stand-in for the player's media engine (a Media3 build, not served here): the period of a media file.
// Loading it, and the answer to a failed load, are the engine's work, which this stand-in does not do.
package com.bitmovin.media3.exoplayer.source;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.datasource.DataSource;
import com.bitmovin.media3.exoplayer.drm.DrmSessionEventListener;
import com.bitmovin.media3.exoplayer.drm.DrmSessionManager;
import com.bitmovin.media3.exoplayer.upstream.Allocator;
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import com.bitmovin.media3.exoplayer.upstream.Loader;
import com.bitmovin.media3.exoplayer.util.ReleasableExecutor;

import java.io.IOException;

public class ProgressiveMediaPeriod implements MediaPeriod {
    public interface Listener {
    }

    public final class ExtractingLoadable {
    }

    public ProgressiveMediaPeriod(Uri uri, DataSource dataSource, ProgressiveMediaExtractor progressiveMediaExtractor,
            DrmSessionManager drmSessionManager, DrmSessionEventListener.EventDispatcher drmEventDispatcher,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher eventDispatcher,
            Listener listener, Allocator allocator, @Nullable String customCacheKey,
            int continueLoadingCheckIntervalBytes, boolean loadOnlySelectedTracks, int singleTrackId,
            @Nullable Format singleTrackFormat, long imageDurationUs, @Nullable ReleasableExecutor downloadExecutor) {
    }

    /** The engine asks its load error policy; a period of this stand-in gives the load up. */
    public Loader.LoadErrorAction onLoadError(ExtractingLoadable loadable, long elapsedRealtimeMs, long loadDurationMs,
            IOException error, int errorCount) {
        return Loader.DONT_RETRY;
    }
}
