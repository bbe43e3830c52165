/*
 * Implements the cast framework's session listener for CastSession with all nine of its callbacks
 * present. A concrete subclass therefore compiles while overriding only the session transitions it
 * reacts to, and inherits an empty body for the rest.
 */
package com.bitmovin.player.core.cast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * Hears a cast session start and end; each step does nothing unless a subclass says otherwise.
 */
internal abstract class SessionCallback : SessionManagerListener<CastSession> {
    override fun onSessionStarting(castSession: CastSession) {}

    override fun onSessionStarted(castSession: CastSession, sessionId: String) {}

    /**
     * errorStatus is the framework's status code for why the start failed; this base class drops
     * it.
     */
    override fun onSessionStartFailed(castSession: CastSession, errorStatus: Int) {}

    override fun onSessionEnding(castSession: CastSession) {}

    override fun onSessionEnded(castSession: CastSession, statusCode: Int) {}

    override fun onSessionResuming(castSession: CastSession, sessionId: String) {}

    override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {}

    override fun onSessionResumeFailed(castSession: CastSession, errorStatus: Int) {}

    /**
     * reason is the framework's code for the suspension, and it is dropped here like the other
     * codes.
     */
    override fun onSessionSuspended(castSession: CastSession, reason: Int) {}
}
