/*
 * Extends media3's HLS sample stream wrapper so that chunk loads failing with a network error keep
 * being retried for as long as they fail. The constructor forwards every argument to the parent
 * unchanged, and only onLoadError differs. When NetworkErrorClassifier marks the IOException as a
 * network error, the loader is told to retry and to reset its error count. Any other error falls
 * through to the parent's handling with the original arguments.
 */
package com.bitmovin.player.core.hls;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.exoplayer.drm.DrmSessionEventListener;
import com.bitmovin.media3.exoplayer.drm.DrmSessionManager;
import com.bitmovin.media3.exoplayer.hls.HlsChunkSource;
import com.bitmovin.media3.exoplayer.hls.HlsSampleStreamWrapper;
import com.bitmovin.media3.exoplayer.source.MediaSourceEventListener;
import com.bitmovin.media3.exoplayer.source.chunk.Chunk;
import com.bitmovin.media3.exoplayer.upstream.Allocator;
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import com.bitmovin.media3.exoplayer.upstream.Loader;
import com.bitmovin.media3.exoplayer.util.ReleasableExecutor;
import com.bitmovin.player.core.deficiency.NetworkErrorClassifier;

import java.io.IOException;
import java.util.Map;

public class RetryingHlsSampleStreamWrapper extends HlsSampleStreamWrapper {

    public RetryingHlsSampleStreamWrapper(final String uniqueId,
                                          final int primarytrackType,
                                          final HlsSampleStreamWrapper.Callback callback,
                                          final HlsChunkSource chunkSource,
                                          final Map overridingDrmInitData,
                                          final Allocator allocator,
                                          final long positionUs,
                                          final Format muxedAudioFormat,
                                          final DrmSessionManager drmSessionManager,
                                          final DrmSessionEventListener.EventDispatcher drmEventDispatcher,
                                          final LoadErrorHandlingPolicy loadErrorHandlingPolicy,
                                          final MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher,
                                          final int metadataType,
                                          final ReleasableExecutor releasableExecutor
    ) {
        // Arguments go to the parent in its own order and unchanged; this class keeps no state of
        // its own.
        super(uniqueId, primarytrackType, callback, chunkSource, overridingDrmInitData,
            allocator, positionUs, muxedAudioFormat, drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy, mediaSourceEventDispatcher, metadataType, releasableExecutor);
    }

    @Override
    public Loader.LoadErrorAction onLoadError(
            final Chunk loadable,
            final long elapsedRealtimeMs,
            final long loadDurationMs,
            final IOException error,
            final int errorCount) {
        // RETRY_RESET_ERROR_COUNT makes the loader retry and start its error count over. A run of,
        // say, five network failures therefore never builds up a count: after each reset, the next
        // failure counts as the first, so no give-up point is reached here.
        if (NetworkErrorClassifier.isNetworkError(error)) {
            return Loader.RETRY_RESET_ERROR_COUNT;
        } else {
            // All other IOExceptions keep the parent's handling with the same arguments, including
            // the errorCount accumulated so far.
            return super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
        }
    }
}
