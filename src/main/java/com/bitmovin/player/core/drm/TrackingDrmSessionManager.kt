/*
 * Wraps a DefaultDrmSessionManager and forwards every call to it, but takes one extra reference on
 * each session it hands out and keeps that session in a list. releaseSessions gives back those
 * extra references, empties the list and then releases the delegate.
 */
package com.bitmovin.player.core.drm

import android.os.Looper
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.common.util.UnstableApi
import com.bitmovin.media3.exoplayer.analytics.PlayerId
import com.bitmovin.media3.exoplayer.drm.DefaultDrmSessionManager
import com.bitmovin.media3.exoplayer.drm.DrmSession
import com.bitmovin.media3.exoplayer.drm.DrmSessionEventListener
import com.bitmovin.media3.exoplayer.drm.DrmSessionManager

@UnstableApi
internal class TrackingDrmSessionManager(
    private val delegate: DefaultDrmSessionManager
) : DrmSessionManager {

    private val sessions = mutableListOf<DrmSession>()

    fun releaseSessions() {
        sessions.forEach {
            it.release(null)
        }
        sessions.clear()

        // Runs only after the tracked sessions have been released and the list cleared.
        release()
    }

    override fun acquireSession(
        eventDispatcher: DrmSessionEventListener.EventDispatcher?,
        format: Format
    ): DrmSession? {
        val session = delegate.acquireSession(eventDispatcher, format)
        if (session != null) {
            // This extra acquire is the reference that releaseSessions later gives back; the
            // reference returned to the caller is untouched.
            session.acquire(eventDispatcher)
            sessions.add(session)
        }
        return session
    }

    override fun getCryptoType(format: Format) = delegate.getCryptoType(format)

    override fun prepare() = delegate.prepare()

    override fun release() = delegate.release()

    override fun setPlayer(playbackLooper: Looper, playerId: PlayerId) = delegate.setPlayer(playbackLooper, playerId)
}
