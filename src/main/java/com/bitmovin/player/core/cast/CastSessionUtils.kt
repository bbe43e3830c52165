/*
 * Reads the current cast session, its remote media client and that client's media queue from a
 * CastContext.
 */
package com.bitmovin.player.core.cast

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.MediaQueue
import com.google.android.gms.cast.framework.media.RemoteMediaClient

internal fun CastContext.getMediaQueue(): MediaQueue? {
    return getRemoteMediaClient()?.mediaQueue
}

/**
 * Only this helper drops sessions that are not connected; the client and queue helpers read from
 * any current session.
 */
internal fun CastContext.getCastSession(): CastSession? {
    return sessionManager.currentCastSession
        ?.takeIf { it.isConnected }
}

internal fun CastContext.getRemoteMediaClient(): RemoteMediaClient? {
    return sessionManager.currentCastSession?.remoteMediaClient
}
