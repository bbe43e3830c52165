/*
 * Registers itself with the cast session manager when built. It hands the listener the remote
 * media client of the current session and of each later started or resumed session, and resets the
 * listener when a session ends or on release.
 */
package com.bitmovin.player.core.cast

import android.os.Handler
import com.bitmovin.player.core.event.EventDispatcher
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession

/**
 * Hands the remote media client of each cast session to its listener while the session lasts.
 */
internal class CastSessionManager(
    private val castContext: CastContext,
    private val remoteMediaClientListener: RemoteMediaClientListener,
    private val playerStore: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val eventDispatcher: EventDispatcher,
    private val eventEmitter: EventEmitter,
    private val handler: Handler,
) : SessionCallback(), CastSessionService {
    /**
     * Registering first and then reading the current session hands over a session that is already
     * running at once, rather than only on its next start or resume callback.
     */
    init {
        castContext.sessionManager.addSessionManagerListener(this, CastSession::class.java)
        castContext.sessionManager.currentCastSession?.remoteMediaClient?.let { remoteMediaClientListener.onClientChanged(it) }
    }

    override fun onSessionStarted(castSession: CastSession, sessionId: String) {
        castSession.remoteMediaClient?.let { remoteMediaClientListener.onClientChanged(it) }
    }

    /**
     * A resumed session hands its client over again, so the listener follows the session after it
     * returns. A session without a client changes nothing.
     */
    override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
        castSession.remoteMediaClient?.let { remoteMediaClientListener.onClientChanged(it) }
    }

    override fun onSessionEnded(castSession: CastSession, statusCode: Int) {
        remoteMediaClientListener.reset()
    }

    /**
     * Removing the listener before the reset keeps later session callbacks from handing a client
     * to the listener once it has been reset.
     */
    override fun release() {
        castContext.sessionManager.removeSessionManagerListener(this, CastSession::class.java)
        remoteMediaClientListener.reset()
    }
}
