/*
 * A progressive media period that changes only how load errors are handled. Errors that
 * NetworkErrorClassifier treats as network errors are retried with the error count reset. Every
 * other error gets the base class's decision, which comes from the load error handling policy. All
 * constructor arguments pass straight to ProgressiveMediaPeriod.
 */
package com.bitmovin.player.core.mediasource

import android.net.Uri
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.exoplayer.drm.DrmSessionEventListener
import com.bitmovin.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.media3.exoplayer.source.MediaSourceEventListener
import com.bitmovin.media3.exoplayer.source.ProgressiveMediaExtractor
import com.bitmovin.media3.exoplayer.source.ProgressiveMediaPeriod
import com.bitmovin.media3.exoplayer.upstream.Allocator
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.bitmovin.media3.exoplayer.upstream.Loader
import com.bitmovin.media3.exoplayer.util.ReleasableExecutor
import com.bitmovin.player.core.deficiency.NetworkErrorClassifier
import java.io.IOException

internal class RetryingProgressiveMediaPeriod(
    uri: Uri,
    dataSource: DataSource,
    progressiveMediaExtractor: ProgressiveMediaExtractor,
    drmSessionManager: DrmSessionManager,
    drmEventDispatcher: DrmSessionEventListener.EventDispatcher,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    mediaSourceEventDispatcher: MediaSourceEventListener.EventDispatcher,
    listener: ProgressiveMediaPeriod.Listener,
    allocator: Allocator,
    customCacheKey: String?,
    continueLoadingCheckIntervalBytes: Int,
    loadOnlySelectedTracks: Boolean,
    singleTrackId: Int,
    singleTrackFormat: Format?,
    imageDurationUs: Long,
    executor: ReleasableExecutor?,

) : ProgressiveMediaPeriod(
    uri,
    dataSource,
    progressiveMediaExtractor,
    drmSessionManager,
    drmEventDispatcher,
    loadErrorHandlingPolicy,
    mediaSourceEventDispatcher,
    listener,
    allocator,
    customCacheKey,
    continueLoadingCheckIntervalBytes,
    loadOnlySelectedTracks,
    singleTrackId,
    singleTrackFormat,
    imageDurationUs,
    executor

) {

    override fun onLoadError(
        loadable: ExtractingLoadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int,
    ): Loader.LoadErrorAction {

        // RETRY_RESET_ERROR_COUNT retries the load and restarts the count, so network errors never
        // push errorCount toward the policy's retry limit. A load that keeps failing this way
        // keeps retrying for as long as the classifier calls each failure a network error, rather
        // than surfacing an error.
        if (NetworkErrorClassifier.isNetworkError(error)) {
            return Loader.RETRY_RESET_ERROR_COUNT
        }

        // Errors the classifier rejects reach the base class with their arguments unchanged, so
        // the policy's limit still applies to them.
        return super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount)
    }

}
