package com.bitmovin.player.media.session.timing

import com.bitmovin.player.api.media.session.ControllerInfo

/**
 * A Media3 controller as the app's session service sees it.
 */
internal data class PlayerControllerInfo(override val controllerVersion: Int) : ControllerInfo
