/*
 * Watches a source's window information and reports Widevine PSSH data found in HLS playlists as
 * DrmDataParsed events. The init block pipes the SourceStore window-info flow through
 * HlsManifestFlow, which passes on only HLS manifests, into processManifest on a main scope.
 * emittedSchemeData lives across manifest updates, so a scheme seen in an earlier playlist refresh
 * is not reported again. dispose cancels the scope, which ends the collection.
 */
package com.bitmovin.player.core.drm

import com.bitmovin.media3.common.DrmInitData
import com.bitmovin.media3.exoplayer.hls.HlsManifest
import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.sourcestate.SourceStore
import com.bitmovin.player.core.timeline.StreamManifest
import com.bitmovin.player.core.timeline.WindowInfo
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class HlsDrmDataEmitter(
    private val sourceId: String,
    coroutineScope: CoroutineScopeProvider,
    sourceStore: SourceStore,
    private val eventEmitter: EventEmitter
) : Disposable {
    private val scope = coroutineScope.createMainScope()
    /**
     * Grows across every manifest processed and is never cleared, so it decides which schemes
     * count as new.
     */
    private val emittedSchemeData = mutableListOf<DrmInitData.SchemeData>()

    init {
        val manifestFlow = sourceStore
            .sourceState
            .windowInformation
            .flow

        HlsManifestFlow(manifestFlow)
            .onEach { manifest -> processManifest(manifest) }
            .launchIn(scope)
    }

    override fun dispose() {
        // After cancellation the manifest flow is no longer collected, so no further DrmDataParsed
        // events are emitted.
        scope.cancel()
    }

    private fun processManifest(manifest: HlsManifest) {
        val schemeData = manifest.mediaPlaylist.segments
            .flatMap { it.drmInitData?.findSchemeData(WidevineConfig.UUID) ?: emptyList() }
            .distinct()

        val newSchemeData = schemeData.filterNot {
            emittedSchemeData.contains(it)
        }

        // A scheme is recorded even when its data is null, so it never produces an event in this
        // or any later manifest.
        newSchemeData.forEach { scheme ->
            emittedSchemeData.add(scheme)
            scheme.data?.let { data ->
                eventEmitter.emit(
                    SourceEvent.DrmDataParsed(
                        DrmData(
                            data,
                            DrmData.Type.PsshBox
                        )
                    )
                )
            }
        }
    }

    // Forwards only the HLS manifests contained in the window information
    private class HlsManifestFlow(private val flow: Flow<WindowInfo?>) : Flow<HlsManifest> {
        /**
         * Every collection of this flow starts its own collection of the wrapped window-info flow.
         */
        override suspend fun collect(collector: FlowCollector<HlsManifest>) {
            flow.collect(ManifestFilterCollector(collector))
        }

        private class ManifestFilterCollector(
            private val collector: FlowCollector<HlsManifest>
        ) : FlowCollector<WindowInfo?> {
            /**
             * A null window info, a null manifest or a non-HLS manifest is dropped without
             * emitting anything.
             */
            override suspend fun emit(value: WindowInfo?) {
                val streamManifest = value?.manifest
                val hlsManifest = when (streamManifest) {
                    is StreamManifest.HlsManifestValue -> streamManifest.value
                    else -> null
                }

                hlsManifest?.let { collector.emit(it) }
            }
        }
    }
}
