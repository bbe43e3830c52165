package com.bitmovin.player.core.subtitle

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.scope.CoroutineScopeProvider3
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStateUtils
import com.bitmovin.player.core.sourcestate.SourceStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

/**
 * Shows forced subtitles: while no subtitle track or a forced one is selected, the source's forced
 * track in the language of the audio that plays is selected (none when there is no such track).
 */
internal class ForcedSubtitleTrackProcessor(
    private val sourceId: String,
    private val store: SourceStore,
    coroutineScope: CoroutineScopeProvider3,
) : Disposable {
    private val scope = coroutineScope.createMainScope()

    init {
        val sourceState = store.sourceState
        combine(
            sourceState.selectedAudio.flow,
            sourceState.sideLoadedSubtitleTracks.flow,
            sourceState.manifestSubtitleTracks.flow,
        ) { _, sideLoaded, manifest ->
            val selected = sourceState.selectedSubtitleTrack.value
            if (selected != null && !selected.isForced) return@combine
            val audioLanguage = SourceStateUtils.getAudioTrackHolder(sourceState)?.audioTrack?.language
            val forcedTrack = (sideLoaded + manifest.values).firstOrNull {
                it.isForced && audioLanguage != null && it.language == audioLanguage
            }
            if (forcedTrack != selected) {
                store.dispatch(SourceAction.SelectedSubtitleTrackAction(sourceId, forcedTrack))
            }
        }.launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }
}
