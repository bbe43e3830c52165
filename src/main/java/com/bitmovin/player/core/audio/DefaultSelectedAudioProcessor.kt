/*
 * Remembers the selected track from construction. On each emission of the selected-audio flow, it
 * reads the track again from the whole source state rather than from the emitted value. An event
 * goes out only when that track differs from the remembered one, which it then replaces; either
 * may be null when no holder exists. dispose() cancels the scope and ends the listening.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.scope.CoroutineScopeProvider3
import com.bitmovin.player.core.sourcestate.SourceStateUtils
import com.bitmovin.player.core.sourcestate.SourceStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Follows the audio track selected in the source's active period and announces each change with
 * the old and new track.
 */
internal class DefaultSelectedAudioProcessor(
    coroutineScope: CoroutineScopeProvider3,
    store: SourceStore,
    private val eventEmitter: EventEmitter3,
) : SelectedAudioProcessor {
    private val scope = coroutineScope.createMainScope()
    /**
     * Seeded from the state at construction, so a first emission that carries the same track
     * announces nothing.
     */
    private var selectedTrack = SourceStateUtils.getAudioTrackHolder(store.sourceState)?.audioTrack

    init {
        store.sourceState.selectedAudio.flow.onEach {
            val newTrack = SourceStateUtils.getAudioTrackHolder(store.sourceState)?.audioTrack
            if (newTrack == selectedTrack) return@onEach
            val oldTrack = selectedTrack
            selectedTrack = newTrack
            eventEmitter.emit(SourceEvent.AudioChanged(oldTrack, newTrack))
        }.launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }
}
