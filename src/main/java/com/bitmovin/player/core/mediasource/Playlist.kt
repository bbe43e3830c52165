package com.bitmovin.player.core.mediasource

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.sourcestate.PlayerStore

/**
 * One source's part of the playlist, with its config and DRM session managers. What it does with
 * them is in no file: it is built by the dependency graph and nothing calls it yet.
 */
internal class Playlist(
    private val sourceId: String,
    private val playerConfig: PlayerConfig,
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val sourceConfig: SourceConfig,
    private val drmSessionManagerProvider: DrmSessionManagerProvider2,
    private val eventEmitter: EventEmitter3,
)
