/*
 * Adapts the media3 session service to the player's own MediaSession type. The add, check and
 * remove calls unwrap each session to its media3 session, and media3's lookup goes through the
 * abstract onGetSession. A session without a media3 session is skipped.
 */
package com.bitmovin.player.api.media.session

import com.bitmovin.player.media.session.timing.PlayerControllerInfo
import com.bitmovin.player.media.session.timing.toMediaSessionController

abstract class MediaSessionService : com.bitmovin.media3.session.MediaSessionService() {

    fun addSession(session: MediaSession) {
        if (!isSessionAdded(session)) {
            session.toMediaSessionController().media3Session?.let {
                addSession(it)
            }
        }
    }

    fun isSessionAdded(session: MediaSession): Boolean =
        session.toMediaSessionController().media3Session?.let {
            isSessionAdded(it)
        } ?: false

    override fun onGetSession(
        controllerInfo: com.bitmovin.media3.session.MediaSession.ControllerInfo
    ): com.bitmovin.media3.session.MediaSession? {
        // Only the controller version is passed on, and a null from the abstract overload reaches
        // media3 as null.
        return onGetSession(PlayerControllerInfo(controllerInfo.controllerVersion))?.toMediaSessionController()?.media3Session
    }

    abstract fun onGetSession(controllerInfo: ControllerInfo): MediaSession?

    fun removeSession(session: MediaSession) {
        if (isSessionAdded(session)) {
            session.toMediaSessionController().media3Session?.let {
                removeSession(it)
            }
        }
    }
}
