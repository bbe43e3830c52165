package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality

/**
 * A change of what the player plays now.
 */
internal sealed class PlayerStateAction : PlayerStoreAction() {
    /**
     * The engine's video input format changed: the video plays in this quality now.
     */
    data class VideoFormatChangedAction(val quality: VideoQuality) : PlayerStateAction()

    /**
     * The engine's audio input format changed: the audio plays in this quality now.
     */
    data class AudioFormatChangedAction(val quality: AudioQuality) : PlayerStateAction()
}
