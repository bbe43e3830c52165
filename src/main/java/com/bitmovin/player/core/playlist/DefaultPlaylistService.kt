package com.bitmovin.player.core.playlist

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.source2.PlaybackService
import com.bitmovin.player.core.source2.PlaylistManager
import com.bitmovin.player.core.source2.Source2
import com.bitmovin.player.core.source2.SourceController

/**
 * The playlist's controls: a source is added to the registry and the engine's playlist at the
 * end, removed from both, and sought to through the playback service.
 */
internal class DefaultPlaylistService(
    private val sourceController: SourceController,
    private val playlistManager: PlaylistManager,
    private val playbackService: PlaybackService,
) : PlaylistService {
    override fun add(source: Source) {
        val index = sourceController.sources.size
        sourceController.addSourceAt(source as Source2, index)
        playlistManager.addSource(source, index)
    }

    override fun remove(source: Source) {
        val index = sourceController.sources.indexOf(source)
        if (index < 0) return
        playlistManager.removeSource(source as Source2, index)
        // SourceController.addSource takes a registered source out of the registry.
        sourceController.addSource(source)
    }

    override fun seek(source: Source, time: Double) {
        playbackService.seekToSource(source as Source2, time)
    }
}
