package com.bitmovin.player.core.vr

/**
 * The playback facade's VR part. What it would do is in no file; it holds nothing, so disposing it has nothing to release.
 */
internal class DefaultVrService : VrService {
    override fun dispose() = Unit
}
