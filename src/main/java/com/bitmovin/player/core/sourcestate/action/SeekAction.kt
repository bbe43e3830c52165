package com.bitmovin.player.core.sourcestate.action

import com.bitmovin.player.core.playback.PlaybackSource
import com.bitmovin.player.core.sourcestate.PlayerStoreAction

/**
 * A seek is asked for: it moves the playhead until it is done.
 */
internal data class SeekAction(val request: PlaybackSource.PlaybackSeekRequest) : PlayerStoreAction()
