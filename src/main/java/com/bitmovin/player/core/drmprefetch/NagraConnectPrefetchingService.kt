package com.bitmovin.player.core.drmprefetch

import com.bitmovin.media3.exoplayer.analytics.PlayerId
import com.bitmovin.media3.exoplayer.drm.DrmSessionEventListener
import com.bitmovin.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.drm.NagraConnectConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.NetworkEngine
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.cast.CastContextProvider
import com.bitmovin.player.core.datasource.toPlayerDownloadListener
import com.bitmovin.player.core.deficiency.AdSource
import com.bitmovin.player.core.deficiency.EventListener
import com.bitmovin.player.core.drm.DrmSessionManagerProvider
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Prepares the DRM system for Nagra Connect content ahead of playback by creating a DRM session manager
 * and acquiring a DRM session on ExoPlayer's playback thread.
 */
internal class NagraConnectPrefetchingService(
    coroutineScope: CoroutineScopeProvider,
    private val eventEmitter: EventEmitter,
    private val drmSessionManagerProvider: DrmSessionManagerProvider,
    private val exoPlayer: ExoPlayerAdapter,
    private val dependencyCreator: CastContextProvider,
) : Disposable {
    /**
     * Internal coroutine scope for managing pre-fetching operations.
     */
    private val scope = coroutineScope.createMainScope("NagraConnectPrefetchingService")

    /**
     * Listener created from the event emitter that is handed to the DRM session manager.
     */
    private val errorMapper = toPlayerDownloadListener(eventEmitter)

    /**
     * Emits DRM warnings reported to the DRM session manager as player warnings.
     */
    private val warningHandler = EventListener {
            code: AdSource,
            message: String,
        ->
        emitDrmWarning(
            code,
            message,
        )
    }

    /**
     * Emits the received messages as DRM warnings.
     */
    private val messageHandler: (String) -> Unit = { message ->
        emitWarning(message)
    }

    /**
     * Dispatcher running on Exoplayer's playback thread.
     */
    private val playbackDispatcher: CoroutineDispatcher by lazy {
        // Created once, on first prefetch, and reused by later prefetches.
        dependencyCreator.createDispatcher(
            exoPlayer.playbackLooper,
            "ExoPlayer playback thread dispatcher",
        )
    }

    override fun dispose() {
        // Cancels every prefetch Job still running in this scope.
        scope.cancel()
    }

    /**
     * Pre-fetch DRM licenses for the given [NagraConnectConfig].
     *
     * @param drmConfig contains the information needed to prefetch the DRM licenses.
     */
    fun prefetch(drmConfig: NagraConnectConfig): Job =
        scope.launch {
            // Any error other than cancellation from building the manager or acquiring the session
            // becomes a DrmGeneral warning instead of failing the returned Job.
            runCatching {
                val playbackLooper = exoPlayer.playbackLooper

                val drmSessionManager: DrmSessionManager =
                    drmSessionManagerProvider.acquireDrmSessionManager(
                        drmConfig,
                        errorMapper,
                        warningHandler,
                        messageHandler,
                        NetworkEngine.HttpURLConnection(),
                    )
                // New dispatcher with no listeners added, so session events from the prefetch
                // reach no listener.
                val eventDispatcher = DrmSessionEventListener.EventDispatcher()

                // setPlayer must come before prepare and acquireSession. The fixed PlayerId labels
                // this session as the prefetch one rather than a real playback.
                drmSessionManager.setPlayer(playbackLooper, PlayerId("<--nagra-connect-pre-fetching-->"))

                // Fetch the DRM license
                withContext(playbackDispatcher) {
                    // prepare and acquireSession run on the playback looper's thread, the same
                    // looper passed to setPlayer, which the session manager expects its calls to
                    // come from.
                    drmSessionManager.prepare()
                    drmSessionManager.acquireSession(
                        eventDispatcher,
                        NagraDrmFormat.drmFormat,
                    )
                }
            }.onFailure {
                if (it is CancellationException) throw it
                // The message embeds the throwable's toString, so it carries its class and
                // message.
                eventEmitter.emit(
                    PlayerEvent.Warning(
                        PlayerWarningCode.DrmGeneral,
                        "Pre-fetching failed because of an unexpected error: " +
                            "$it",
                    ),
                )
            }
        }

    private fun emitDrmWarning(
        code: AdSource,
        message: String,
    ) {
        // Both AdSource cases map to DrmGeneral. The when has no else branch, so a new AdSource
        // constant won't compile until it is mapped here.
        val warningCode =
            when (code) {
                AdSource.General -> PlayerWarningCode.DrmGeneral
                AdSource.DrmSecurityLevelEnforcementFailed -> PlayerWarningCode.DrmGeneral
            }

        eventEmitter.emit(PlayerEvent.Warning(warningCode, message))
    }

    private fun emitWarning(message: String) {
        eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.DrmGeneral, message))
    }
}
