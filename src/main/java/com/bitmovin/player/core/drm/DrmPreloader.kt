/*
 * Preacquires a DRM session for one source when its DRM config asks for an immediate license
 * request. A main-scope coroutine watches the active source id. When the id matches this source
 * and no manifest was loaded yet, it waits for the first manifest and preacquires a session for
 * the manifest's unique DRM format. It holds that session until the next active-id emission or
 * dispose cancels it, then releases it. Failures become warnings and nothing is acquired.
 */
package com.bitmovin.player.core.drm

import com.bitmovin.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.drm.DrmPreloadUtils.emitDrmWarning
import com.bitmovin.player.core.drm.DrmPreloadUtils.findUniqueDrmFormat
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.sourcestate.SourceStore
import com.bitmovin.player.core.timeline.StreamManifest
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

internal class DrmPreloader(
    private val sourceId: String,
    private val store: SourceStore,
    private val eventEmitter: EventEmitter,
    private val provider: DrmSessionManagerProvider,
    sourceConfig: SourceConfig,
    coroutineScope: CoroutineScopeProvider,
) : Disposable {

    private val scope = coroutineScope.createMainScope()
    /**
     * A missing drmConfig or an unset flag counts as false, so nothing is launched and dispose
     * only cancels an idle scope.
     */
    private val immediateLicenseRequest = sourceConfig.drmConfig?.immediateLicenseRequest == true

    init {
        if (immediateLicenseRequest) {
            scope.launch {
                // When a new active source id is emitted, acquire the DRM session
                store.playbackState.activeSourceId.flow.collectLatest { activeSourceId ->
                    // skip preloading if the manifest is already available
                    if (store.sourceState.windowInformation.value?.manifest != null) {
                        return@collectLatest
                    }

                    // If the active source id is mine, preload drm session
                    if (activeSourceId == sourceId) {
                        // Suspends until window information carries a non-null manifest.
                        // collectLatest drops this wait if another active id arrives first.
                        val manifest = store.sourceState.windowInformation.flow
                            .mapNotNull { it?.manifest }
                            .first()

                        val drmSession = acquireSession(manifest)
                        try {
                            // Holds the session open. This block ends only when collectLatest
                            // cancels it for a new active id or dispose cancels the scope, and the
                            // finally releases the session in both cases.
                            awaitCancellation()
                        } finally {
                            drmSession?.let {
                                eventEmitter.emit(SourceEvent.Info("Release preacquired DRM session now"))
                                it.release()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun dispose() {
        // Cancellation runs the collector's finally block, so any preacquired session is released
        // here.
        scope.cancel()
    }

    private fun acquireSession(manifest: StreamManifest): DrmSessionManager.DrmSessionReference? {
        val drmFormat = manifest.findUniqueDrmFormat()
        if (drmFormat == null) {
            emitDrmWarning(eventEmitter, "DRM Preloading failed: No unique DRM initialization data found in manifest")
            return null
        }

        val drmSessionManager = provider.getDrmSessionManager()
        if (drmSessionManager == null) {
            emitDrmWarning(
                eventEmitter,
                "DRM Preloading failed: No cached DRM session manager found for the given DRM configuration",
            )
            return null
        }

        eventEmitter.emit(SourceEvent.Info("Preloading DRM session"))
        // The returned reference is the one the collector releases once its block is cancelled.
        return drmSessionManager.preacquireSession(null, drmFormat)
    }
}
