/*
 * Relays each non-null retry-playback attempt recorded in the source store to the event emitter,
 * from a coroutine launched at construction on a scope made by createMainScope. Calling dispose
 * cancels that scope, which ends the relay.
 */
package com.bitmovin.player.core.recovery

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.sourcestate.SourceStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal class RetryPlaybackAttemptEmitter(
    coroutineScope: CoroutineScopeProvider,
    store: SourceStore,
    private val eventEmitter: EventEmitter
) : Disposable {

    private val coroutineScope = coroutineScope.createMainScope("RetryPlaybackAttemptEmitter")

    init {
        this.coroutineScope.launch {
            // Null values are dropped, so listeners only receive recorded attempts.
            store.sourceState.lastRetryPlaybackAttempt.flow.filterNotNull().collect {
                eventEmitter.emit(it)
            }
        }
    }

    override fun dispose() {
        // Stops the collector; a cancelled scope cannot be relaunched, so the emitter cannot be
        // restarted after dispose.
        coroutineScope.cancel()
    }
}
