package com.bitmovin.player.api.event

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdQuartile as AdQuartileValue
import com.bitmovin.player.api.advertising.AdSourceType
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

    /**
     * An ad started playing: its player, click-through URL, index in its break, duration, the
     * content time it plays at, its position, and after how many seconds it can be skipped.
     */
    class AdStarted(
        val clientType: AdSourceType,
        val clickThroughUrl: String?,
        val indexInQueue: Int,
        val duration: Double,
        val timeOffset: Double,
        val position: String?,
        val skipOffset: Double,
        val ad: Ad?,
    ) : PlayerEvent()

    class AdFinished(val ad: Ad?) : PlayerEvent()

    class AdSkipped(val ad: Ad?) : PlayerEvent()

    class AdClicked(val clickThroughUrl: String?) : PlayerEvent()

    class AdQuartile(val quartile: AdQuartileValue) : PlayerEvent()

    class AdBreakStarted(val adBreak: AdBreak?) : PlayerEvent()

    class AdBreakFinished(val adBreak: AdBreak?) : PlayerEvent()

    /**
     * An ad could not be loaded or played; the ad item and config are those it belongs to, if known.
     */
    class AdError(
        val adItem: AdItem?,
        val code: Int,
        val message: String?,
        val adConfig: AdConfig?,
    ) : PlayerEvent()

    class AdManifestLoad(val adBreak: AdBreak?, val adConfig: AdConfig) : PlayerEvent()

    /**
     * @property downloadTime How long the ad manifest took to load, in milliseconds.
     */
    class AdManifestLoaded(val adBreak: AdBreak?, val adConfig: AdConfig, val downloadTime: Long) : PlayerEvent()

    class AdLinearityChanged(val isLinear: Boolean) : PlayerEvent()

    /**
     * @property numberOfAds How many ad items are scheduled.
     */
    class AdScheduled(val numberOfAds: Int) : PlayerEvent()

    class AdScheduleChanged(val previousAdBreaks: List<AdBreak>, val currentAdBreaks: List<AdBreak>) : PlayerEvent()
}
