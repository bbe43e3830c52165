/*
 * Keeps the ordered list of sources for a playback session and wires each source in when it is
 * inserted: it attaches a per-source session bundle, hooks an error listener and informs the store
 * and the player. addListener must run once before any insertion or removal, because it supplies
 * the session component and loads the playlist's sources; the checks throw otherwise. addSource
 * takes a registered source back out and undoes what insertion set up, and dispose applies it to
 * every source. The list is replaced rather than mutated, so a list returned earlier by getSources
 * keeps its old contents.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.di.PlaybackSessionComponent
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.player.PlayerFactory
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceActions
import com.bitmovin.player.core.sourcestate.SourceState

internal class SourceRegistry(
    private val playerEventEmitter: EventEmitter2,
    private val store: PlayerStore,
    private val playlistConfig: PlaylistConfig
) : SourceController {
    private lateinit var playbackSessionComponent: PlaybackSessionComponent

    private var initialized: Boolean = false

    /**
     * Keyed by source id so that the same listener instance can later be passed to off when the
     * source is taken out.
     */
    private val errorListeners: MutableMap<String, (SourceEvent.Error) -> Unit> = mutableMapOf()

    private fun registerErrorListener(source: Source2) {
        val errorListener = createErrorListener(source)
        errorListeners[source.id] = errorListener
        source.eventEmitter.on(SourceEvent.Error::class, errorListener)
    }

    private fun unregisterErrorListener(source: Source2) {
        errorListeners.remove(source.id)?.let {
            source.eventEmitter.off(it)
        }
    }

    // Forwards errors of a source to the player while the source is not active.
    private fun createErrorListener(
        source: Source2
    ): (SourceEvent.Error) -> Unit {
        return { event ->
            if (!source.isActive) {
                playerEventEmitter.emit(event)
            }
        }
    }

    private val sourceSessions = mutableMapOf<String, SourceBundle>()

    private var sources: List<Source2> = listOf()

    override fun addListener(playbackSessionComponent: PlaybackSessionComponent) {
        check(!initialized) { "Source registry is already initialized" }
        this.playbackSessionComponent = playbackSessionComponent
        initialized = true
        // Playlist sources are appended in order, since lastIndex + 1 equals the current size.
        // They are added silently, so no Added action is dispatched for them, but SourceAdded is
        // still emitted.
        PlayerFactory.toInternalSources(playlistConfig)
            .forEach { addSourceAt(it, getSources().lastIndex + 1, silent = true) }
    }

    override fun dispose() {
        // getSources returns the list as it was before the loop. Each addSource call removes that
        // source and reassigns the field, which does not disturb this iteration.
        getSources().forEach {
            addSource(it)
        }
    }

    override fun getSources(): List<Source2> = sources

    override fun addSourceAt(source: Source2, index: Int) {
        addSourceAt(source, index, silent = false)
    }

    private fun addSourceAt(source: Source2, index: Int, silent: Boolean) {
        check(initialized) { "Source registry is not initialized" }

        SourceUtils.ensureDetached(source)

        registerErrorListener(source)
        // Builds a new list with the source inserted; an index outside 0 to size makes add throw
        // IndexOutOfBoundsException.
        sources = sources.toMutableList().apply { add(index, source) }.toList()
        if (!silent) {
            store.dispatch(SourceActions.Added(source.id, index))
        }

        val sourceSession = playbackSessionComponent.sourceComponentFactory().createSource(
            sourceId = source.id,
            sourceEventEmitter = source.eventEmitter,
            sourceConfig = source.config,
        ).getSourceSession()
        source.attachBundle(sourceSession)
        sourceSessions[source.id] = sourceSession

        playerEventEmitter.emit(PlayerEvent.SourceAdded(source, index))
    }

    override fun addSource(source: Source2) {
        check(initialized) { "Source registry is not initialized" }
        // Taking out a source that is not registered does nothing.
        if (!getSources().contains(source)) {
            return
        }

        unregisterErrorListener(source)

        sourceSessions.remove(source.id)?.dispose()

        // The active state, loading state and position are read before the store actions and the
        // removal below, so the Unloaded and SourceRemoved events report what the source had while
        // it was registered.
        val wasActive: Boolean = source.isActive
        val previousLoadingState = source.loadingState
        val index = getSources().indexOf(source)

        store.dispatch(
            SourceAction.LoadingStateAction(
                sourceId = source.id,
                loadingState = LoadingState.Unloaded
            )
        )

        store.dispatch(SourceActions.Removed(source.id))
        store.removeState(SourceState::class, source.id)

        sources = sources - source

        source.detach()

        // Unloaded goes to the source's own emitter whenever the source had been loaded. It is
        // also forwarded to the player, but only if the source was active.
        if (previousLoadingState != LoadingState.Unloaded) {
            SourceEvent.Unloaded()
                .also { source.eventEmitter.emit(it) }
                .takeIf { wasActive }
                ?.let { playerEventEmitter.emit(it) }
        }

        playerEventEmitter.emit(PlayerEvent.SourceRemoved(source, index))
    }
}
