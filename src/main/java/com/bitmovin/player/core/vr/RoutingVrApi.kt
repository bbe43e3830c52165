package com.bitmovin.player.core.vr

import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.core.cast.RemoteControl
import com.bitmovin.player.core.source2.CastPlayer
import com.bitmovin.player.core.source2.PlaybackFacade

/**
 * The VR controls of the local player or, while casting, of the cast player.
 */
internal class RoutingVrApi(
    private val localPlayer: PlaybackFacade?,
    private val castPlayer: CastPlayer?,
    private val remoteControl: RemoteControl?,
) : VrApi
