package com.bitmovin.player.api.event

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.Source

/**
 * The events of a player. Times are in seconds.
 */
sealed class PlayerEvent : Event() {
    class Error(
        override val code: PlayerErrorCode,
        override val message: String,
        val data: Any? = null,
        val deficiencyData: DeficiencyData? = null,
    ) : PlayerEvent(), ErrorEvent

    class Warning @JvmOverloads constructor(
        val code: PlayerWarningCode,
        val message: String,
        val deficiencyData: DeficiencyData? = null,
    ) : PlayerEvent()

    class Info(val message: String) : PlayerEvent()

    class Active : PlayerEvent()

    class Inactive : PlayerEvent()

    class Destroy : PlayerEvent()

    class Ready : PlayerEvent()

    class Play : PlayerEvent()

    class Playing(val time: Double) : PlayerEvent()

    class Paused : PlayerEvent()

    class PlaybackFinished : PlayerEvent()

    class TimeChanged(val time: Double) : PlayerEvent()

    class Seek(val from: SeekPosition, val to: SeekPosition) : PlayerEvent()

    class Seeked : PlayerEvent()

    class TimeShift(val position: Double, val target: Double) : PlayerEvent()

    class TimeShifted : PlayerEvent()

    class StallStarted : PlayerEvent()

    class StallEnded : PlayerEvent()

    class DvrWindowExceeded : PlayerEvent()

    class Muted : PlayerEvent()

    class Unmuted : PlayerEvent()

    class RenderFirstFrame : PlayerEvent()

    class FrameAboutToBeRendered(val presentationTimeUs: Long, val releaseTimeNs: Long) : PlayerEvent()

    class VideoSizeChanged(val width: Int, val height: Int, val aspectRatio: Float) : PlayerEvent()

    class DroppedVideoFrames(val droppedFrames: Int, val elapsedTime: Double) : PlayerEvent()

    class VideoPlaybackQualityChanged(
        val oldVideoQuality: VideoQuality?,
        val newVideoQuality: VideoQuality?,
    ) : PlayerEvent()

    class AudioPlaybackQualityChanged(
        val oldAudioQuality: AudioQuality?,
        val newAudioQuality: AudioQuality?,
    ) : PlayerEvent()

    class SourceAdded(val source: Source, val index: Int) : PlayerEvent()

    class SourceRemoved(val source: Source, val index: Int) : PlayerEvent()

    class PlaylistTransition(val from: Source, val to: Source) : PlayerEvent()

    class DownloadFinished(
        val downloadType: HttpRequestType,
        val url: String,
        val lastRedirectLocation: String?,
        val downloadTime: Double,
        val attempt: Int,
        val size: Long,
        val isSuccess: Boolean,
    ) : PlayerEvent()

    class CastAvailable : PlayerEvent()

    class CastStart : PlayerEvent()

    class CastWaitingForDevice(val castPayload: CastPayload) : PlayerEvent()

    class CastStarted(val deviceName: String?) : PlayerEvent()

    class CastPlaying : PlayerEvent()

    class CastPaused : PlayerEvent()

    class CastTimeUpdated : PlayerEvent()

    class CastPlaybackFinished : PlayerEvent()

    class CastStopped : PlayerEvent()

    class ScalingModeChanged : PlayerEvent()

    class FullscreenEnter : PlayerEvent()

    class FullscreenExit : PlayerEvent()

    class FullscreenEnabled : PlayerEvent()

    class FullscreenDisabled : PlayerEvent()

    class PictureInPictureAvailabilityChanged(val isPictureInPictureAvailable: Boolean) : PlayerEvent()

    class PictureInPictureEnter : PlayerEvent()

    class PictureInPictureEntered : PlayerEvent()

    class PictureInPictureExit : PlayerEvent()

    class PictureInPictureExited : PlayerEvent()
}
