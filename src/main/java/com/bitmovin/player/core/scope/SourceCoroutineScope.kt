package com.bitmovin.player.core.scope

import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * A source's scope, a child of its playlist's scope: cancelling the playlist's scope ends it too.
 */
internal class SourceCoroutineScope(playlistScope: CoroutineScopeProvider) : CoroutineScopeProvider3 {
    override val dispatchers = playlistScope.dispatchers
    override val coroutineContext: CoroutineContext =
        playlistScope.coroutineContext + SupervisorJob(playlistScope.coroutineContext[Job])
}
