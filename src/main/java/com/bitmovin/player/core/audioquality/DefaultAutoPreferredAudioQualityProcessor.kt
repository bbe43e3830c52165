package com.bitmovin.player.core.audioquality

import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.scope.CoroutineScopeProvider3
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Sets the source's preferred audio quality back to automatic whenever another audio track is
 * preferred, as the qualities of one track don't carry over to another.
 */
internal class DefaultAutoPreferredAudioQualityProcessor(
    private val sourceId: String,
    private val store: SourceStore,
    coroutineScope: CoroutineScopeProvider3,
) : AutoPreferredAudioQualityProcessor {
    private val scope = coroutineScope.createMainScope()

    init {
        store.sourceState.preferredAudioTrack.flow.drop(1).onEach {
            store.dispatch(SourceAction.PreferredAudioQualityAction(sourceId, AudioQualityService.DEFAULT))
        }.launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }
}
