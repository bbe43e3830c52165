package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.Disposable
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession

/**
 * Lets the session listener hear the cast sessions of the cast context until disposed.
 */
internal class CastSessionWatcher(
    private val castContext: CastContext,
    private val castSessionListener: CastSessionListener,
) : Disposable {
    init {
        castContext.sessionManager.addSessionManagerListener(castSessionListener, CastSession::class.java)
    }

    override fun dispose() {
        castContext.sessionManager.removeSessionManagerListener(castSessionListener, CastSession::class.java)
    }
}
