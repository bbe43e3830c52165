package com.bitmovin.player.core.cast

import com.bitmovin.player.core.state.CastState

/**
 * Whether a cast session is active: it is being started or is connected.
 */
internal val CastState.isActive: Boolean
    get() = this == CastState.Connecting || this == CastState.Connected
