package com.bitmovin.player.core.timeline

import com.bitmovin.player.core.state.CastState

/**
 * Whether the player casts: true when connected, false when disconnected, null while a session
 * starts or ends.
 */
internal fun CastState.toBoolean(): Boolean? = ConnectionStateMapper.toBoolean(this)
