// Stand-in for the player's media engine (a Media3 build, not served here): loads the chunks of one HLS
// stream and hands out its samples. The loading, and the answer to a failed load, are the
// engine's work, which this stand-in does not do.
package com.bitmovin.media3.exoplayer.hls;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.DrmInitData;
import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.exoplayer.drm.DrmSessionEventListener;
import com.bitmovin.media3.exoplayer.drm.DrmSessionManager;
import com.bitmovin.media3.exoplayer.source.MediaSourceEventListener;
import com.bitmovin.media3.exoplayer.source.chunk.Chunk;
import com.bitmovin.media3.exoplayer.upstream.Allocator;
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import com.bitmovin.media3.exoplayer.upstream.Loader;
import com.bitmovin.media3.exoplayer.util.ReleasableExecutor;

import java.io.IOException;
import java.util.Map;

public class HlsSampleStreamWrapper {
    /** Hears the wrapper's preparation and its need to load again. */
    public interface Callback {
    }

    public HlsSampleStreamWrapper(String uid, int trackType, Callback callback, HlsChunkSource chunkSource,
            Map<String, DrmInitData> overridingDrmInitData, Allocator allocator, long positionUs,
            @Nullable Format muxedAudioFormat, DrmSessionManager drmSessionManager,
            DrmSessionEventListener.EventDispatcher drmEventDispatcher,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher, int metadataType,
            @Nullable ReleasableExecutor downloadExecutor) {
    }

    @Nullable
    public Loader.LoadErrorAction onLoadError(Chunk loadable, long elapsedRealtimeMs, long loadDurationMs,
            IOException error, int errorCount) {
        return null;
    }
}
