package com.bitmovin.player.api.media.session

/**
 * A media controller that asks a [MediaSessionService] for a session.
 */
interface ControllerInfo {
    val controllerVersion: Int
}
