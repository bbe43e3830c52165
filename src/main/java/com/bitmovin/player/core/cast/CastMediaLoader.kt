/*
 * Builds a cast queue from source configs and loads it onto the connected receiver. Without force,
 * the load is skipped when the receiver already holds a matching queue. The work runs on a
 * main-thread scope, and each new load cancels the previous pending request. The request's result
 * callback emits either a load-result event or a media-error event.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.util.TimeConverter
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import kotlinx.coroutines.launch

internal class CastMediaLoader(
    private val bitmovinMediaQueueFactory: CastQueue.Factory,
    private val mediaQueueWrapperFactory: MediaQueueWrapper.Factory,
    private val coroutineScope: CoroutineScopeProvider,
    private val eventEmitter: EventEmitter,
) {
    private val scope = coroutineScope.createMainScope("CastMediaLoader")
    private var currentMediaId: String? = null
    /**
     * Holds the in-flight load request so the next loadMedia call can cancel it before starting
     * its own.
     */
    private var pendingLoad: PendingResult<RemoteMediaClient.MediaChannelResult>? = null

    fun loadMedia(
        castSession: CastSession?,
        sources: List<SourceConfig>,
        remoteControlConfig: RemoteControlConfig,
        autoplay: Boolean,
        playbackSpeed: Double,
        startIndex: Int,
        startTime: Double?,
        force: Boolean,
    ) {
        // The queue is built before the session check, so it is created even when nothing ends up
        // being loaded.
        val newQueue = bitmovinMediaQueueFactory.createQueue(
            sources,
            remoteControlConfig,
        )

        if (castSession == null || !castSession.isConnected) return

        scope.launch {
            // Cancelling first means the older request's callback arrives with a canceled status,
            // and so it does not clear the fields that now belong to this load.
            pendingLoad?.cancel()
            pendingLoad = null
            currentMediaId = null

            // A session without a remote media client ends the load silently.
            val remoteClient = castSession.remoteMediaClient ?: return@launch

            // Without force, an equal queue on the receiver ends the load early, so repeated calls
            // with the same sources do not restart remote playback.
            if (!force) {
                val queue = remoteClient.mediaQueue
                val wrapper = mediaQueueWrapperFactory.create(queue)

                if (newQueue.matches(wrapper)) {
                    return@launch
                }
            }

            MediaLoadRequestData.Builder()
                .setQueueData(newQueue.itemAt(startIndex))
                .setPlaybackRate(playbackSpeed)
                .setAutoplay(autoplay)
                .apply {
                    // A null startTime sets no current time, so the receiver picks the start
                    // position; otherwise seconds are converted to milliseconds.
                    startTime?.let { setCurrentTime(TimeConverter.toMillis(it)) }
                }.build()
                .let { remoteClient.load(it) }
                .also {
                    it.setResultCallback { newResult ->
                        if (!newResult.status.isCanceled) {
                            currentMediaId = null
                            pendingLoad = null
                        }

                        val error = newResult.mediaError

                        if (error == null) {
                            CastStatusEvents.emitLoadResult(
                                eventEmitter,
                                newResult,
                            )
                        } else {
                            CastStatusEvents.emitMediaError(
                                eventEmitter,
                                error,
                                newResult.status,
                            )
                        }
                    }
                    // The request is stored after its callback is attached, so a later call can
                    // cancel exactly this load.
                    pendingLoad = it
                }
        }
    }
}
