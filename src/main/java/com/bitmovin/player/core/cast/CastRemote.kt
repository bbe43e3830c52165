/*
 * Answers two separate questions: whether the player casts, read from the player store's cast
 * state, and whether it is connected, read from the cast framework's current session.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.media.MediaStatusHandler
import com.bitmovin.player.core.state.CastState
import com.bitmovin.player.core.store.StateObserver
import com.google.android.gms.cast.framework.CastContext

/**
 * Whether the player casts: connected to a receiver with the store's cast state connected.
 */
internal class CastRemote(
    private val mediaStatusHandler: MediaStatusHandler,
    private val stateObserver: StateObserver,
    private val eventEmitter: EventEmitter,
    private val castContext: CastContext,
) : RemoteControl {
    /**
     * Read on each access from the store's current cast state value, so it follows the store
     * rather than the session manager.
     */
    override val isCasting: Boolean
        get() = CastState.isCasting(stateObserver.playerState.castState.value)

    /**
     * A missing session gives null, and null == true is false, so no session reads as not
     * connected.
     */
    override fun isConnected(): Boolean = castContext.sessionManager.currentCastSession?.isConnected == true
}
