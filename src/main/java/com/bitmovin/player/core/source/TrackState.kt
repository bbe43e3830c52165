package com.bitmovin.player.core.source

import com.bitmovin.media3.common.StreamKey

/**
 * The download state (the engine's Download.STATE_*) of a track; a track of an adaptive stream has
 * its stream key, a progressive file has none.
 */
internal data class TrackState(val streamKey: StreamKey?, val downloadState: Int)
