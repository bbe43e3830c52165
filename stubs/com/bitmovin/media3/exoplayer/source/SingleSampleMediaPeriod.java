// Stand-in for the player's media engine (a Media3 build, not served here): the period of one sample,
// such as a subtitle file. Loading it, and the answer to a failed load, are the engine's work,
// which this stand-in does not do.
package com.bitmovin.media3.exoplayer.source;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.datasource.DataSource;
import com.bitmovin.media3.datasource.DataSpec;
import com.bitmovin.media3.datasource.TransferListener;
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import com.bitmovin.media3.exoplayer.upstream.Loader;
import com.bitmovin.media3.exoplayer.util.ReleasableExecutor;

import java.io.IOException;

public class SingleSampleMediaPeriod implements MediaPeriod {
    public static final class SourceLoadable {
    }

    public SingleSampleMediaPeriod(DataSpec dataSpec, DataSource.Factory dataSourceFactory,
            @Nullable TransferListener transferListener, Format format, long durationUs,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher eventDispatcher,
            boolean treatLoadErrorsAsEndOfStream, @Nullable ReleasableExecutor downloadExecutor) {
    }

    /** The engine asks its load error policy; a period of this stand-in gives the load up. */
    public Loader.LoadErrorAction onLoadError(SourceLoadable loadable, long elapsedRealtimeMs, long loadDurationMs,
            IOException error, int errorCount) {
        return Loader.DONT_RETRY;
    }
}
