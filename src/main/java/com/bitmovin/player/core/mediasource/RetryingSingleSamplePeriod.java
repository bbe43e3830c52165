/*
 * Single-sample media period that behaves like media3's SingleSampleMediaPeriod except in how it
 * handles failed loads. Errors that NetworkErrorClassifier reports as network errors are retried
 * with the error count reset. All other errors go to the inherited handling, which uses the load
 * error handling policy and the treat-load-errors-as-end-of-stream flag.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.datasource.DataSource;
import com.bitmovin.media3.datasource.DataSpec;
import com.bitmovin.media3.datasource.TransferListener;
import com.bitmovin.media3.exoplayer.source.MediaSourceEventListener;
import com.bitmovin.media3.exoplayer.source.SingleSampleMediaPeriod;
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import com.bitmovin.media3.exoplayer.upstream.Loader;
import com.bitmovin.media3.exoplayer.util.ReleasableExecutor;
import com.bitmovin.player.core.deficiency.NetworkErrorClassifier;

import java.io.IOException;

public class RetryingSingleSamplePeriod extends SingleSampleMediaPeriod {
    public RetryingSingleSamplePeriod(DataSpec dataSpec, DataSource.Factory factory, TransferListener transferListener, Format format, long durationUs, LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher eventDispatcher, boolean treatLoadErrorsAsEndOfStream, ReleasableExecutor singleThreadExecutor) {
        // All arguments pass unchanged to the superclass.
        super(dataSpec, factory, transferListener, format, durationUs, loadErrorHandlingPolicy, eventDispatcher, treatLoadErrorsAsEndOfStream, singleThreadExecutor);
    }

    @Override
    public Loader.LoadErrorAction onLoadError(SingleSampleMediaPeriod.SourceLoadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        // Retryable errors are retried without counting towards the error limit
        if (NetworkErrorClassifier.isNetworkError(error)) {
            // Because the count restarts on each such error, a load that keeps failing with
            // network errors is retried without ever reaching the policy's retry limit.
            return Loader.RETRY_RESET_ERROR_COUNT;
        }
        // Non-network errors keep the normal counting and may end in a failure or in end of
        // stream.
        return super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
    }
}
