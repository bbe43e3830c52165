package com.bitmovin.player.api.media.video.quality

/**
 * An app's say in the video quality: given the quality the player suggests, returns the id of the
 * quality to load instead, or null to keep the suggested one.
 */
fun interface VideoAdaptation {
    fun onVideoAdaptation(data: VideoAdaptationData): String?
}
