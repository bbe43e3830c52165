/*
 * Defines every player event as one sealed hierarchy, so a `when` over PlayerEvent can be checked
 * for exhaustiveness and each nested class is its own key for EventEmitter.on, next and off. The
 * player builds an event and hands it to the listeners registered for its class, and those
 * listeners only read its values. Most classes carry @Serializable. Fields marked @Contextual need
 * a serializer supplied at runtime, and the few classes without the annotation cannot be encoded
 * by kotlinx.serialization.
 */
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
import com.bitmovin.player.api.event.data.AnalyticsLicenseData
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.metadata.Metadata as MetadataValue
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.ui.ScalingMode
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The events of a player. Times are in seconds.
 */
sealed class PlayerEvent : Event() {
    @Serializable
    class Error(
        override val code: PlayerErrorCode,
        override val message: String,
        @Contextual val data: Any? = null,
        val deficiencyData: DeficiencyData? = null,
    ) : PlayerEvent(), ErrorEvent

    @Serializable
    class Warning @JvmOverloads constructor(
        val code: PlayerWarningCode,
        val message: String,
        val deficiencyData: DeficiencyData? = null,
    ) : PlayerEvent()

    class Info(val message: String) : PlayerEvent()

    /**
     * Fieldless events like this one only signal that something happened. As plain classes, two
     * instances are never equal by equals(), so listeners should match on type rather than compare
     * instances.
     */
    @Serializable
    class Active : PlayerEvent()

    @Serializable
    class Inactive : PlayerEvent()

    @Serializable
    class Destroy : PlayerEvent()

    @Serializable
    class Ready : PlayerEvent()

    @Serializable
    class Play : PlayerEvent()

    @Serializable
    class Playing(val time: Double) : PlayerEvent()

    @Serializable
    class Paused : PlayerEvent()

    @Serializable
    class PlaybackFinished : PlayerEvent()

    @Serializable
    class TimeChanged(val time: Double) : PlayerEvent()

    /**
     * Each SeekPosition pairs a Source with a time, so a seek can go from one source of a playlist
     * to another. Seeked, a separate fieldless class, does not repeat the target, so a listener
     * that needs it must keep it from this event.
     */
    @Serializable
    class Seek(val from: SeekPosition, val to: SeekPosition) : PlayerEvent()

    @Serializable
    class Seeked : PlayerEvent()

    /**
     * Like Seek, its end is reported by a separate, fieldless class, TimeShifted.
     */
    @Serializable
    class TimeShift(val position: Double, val target: Double) : PlayerEvent()

    @Serializable
    class TimeShifted : PlayerEvent()

    @Serializable
    class StallStarted : PlayerEvent()

    @Serializable
    class StallEnded : PlayerEvent()

    @Serializable
    class DvrWindowExceeded : PlayerEvent()

    @Serializable
    class Muted : PlayerEvent()

    @Serializable
    class Unmuted : PlayerEvent()

    @Serializable
    class RenderFirstFrame : PlayerEvent()

    class FrameAboutToBeRendered(val presentationTimeUs: Long, val releaseTimeNs: Long) : PlayerEvent()

    /**
     * aspectRatio is passed in beside width and height rather than computed here, so it need not
     * equal width / height. For example, 1920 by 1080 gives about 1.78 only if the sender computed
     * it that way.
     */
    @Serializable
    class VideoSizeChanged(val width: Int, val height: Int, val aspectRatio: Float) : PlayerEvent()

    @Serializable
    class DroppedVideoFrames(val droppedFrames: Int, val elapsedTime: Double) : PlayerEvent()

    /**
     * Both qualities are nullable, so listeners must handle a change from or to null.
     */
    @Serializable
    class VideoPlaybackQualityChanged(
        val oldVideoQuality: VideoQuality?,
        val newVideoQuality: VideoQuality?,
    ) : PlayerEvent()

    @Serializable
    class AudioPlaybackQualityChanged(
        val oldAudioQuality: AudioQuality?,
        val newAudioQuality: AudioQuality?,
    ) : PlayerEvent()

    @Serializable
    class SourceAdded(val source: Source, val index: Int) : PlayerEvent()

    @Serializable
    class SourceRemoved(val source: Source, val index: Int) : PlayerEvent()

    /**
     * Unlike Seek, both ends are non-null Sources with no times.
     */
    @Serializable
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

    @Serializable
    class CastAvailable : PlayerEvent()

    @Serializable
    class CastStart : PlayerEvent()

    /**
     * castPayload bundles currentTime with a nullable deviceName.
     */
    @Serializable
    class CastWaitingForDevice(val castPayload: CastPayload) : PlayerEvent()

    @Serializable
    class CastStarted(val deviceName: String?) : PlayerEvent()

    @Serializable
    class CastPlaying : PlayerEvent()

    @Serializable
    class CastPaused : PlayerEvent()

    @Serializable
    class CastTimeUpdated : PlayerEvent()

    @Serializable
    class CastPlaybackFinished : PlayerEvent()

    @Serializable
    class CastStopped : PlayerEvent()

    @Serializable
    class FullscreenEnter : PlayerEvent()

    @Serializable
    class FullscreenExit : PlayerEvent()

    @Serializable
    class FullscreenEnabled : PlayerEvent()

    @Serializable
    class FullscreenDisabled : PlayerEvent()

    /**
     * Enter, Entered, Exit and Exited are four distinct classes, so a listener registered for one
     * receives none of the others.
     */
    @Serializable
    class PictureInPictureEnter : PlayerEvent()

    @Serializable
    class PictureInPictureEntered : PlayerEvent()

    @Serializable
    class PictureInPictureExit : PlayerEvent()

    @Serializable
    class PictureInPictureExited : PlayerEvent()

    /**
     * An ad started playing: its player, click-through URL, index in its break, duration, the
     * content time it plays at, its position, and after how many seconds it can be skipped.
     */
    @Serializable
    class AdStarted(
        val clientType: AdSourceType?,
        val clickThroughUrl: String?,
        val indexInQueue: Int,
        val duration: Double,
        val timeOffset: Double,
        val position: String?,
        val skipOffset: Double,
        val ad: Ad?,
    ) : PlayerEvent()

    /**
     * ad is nullable here and in the following ad events, so listeners must cope with a missing
     * Ad.
     */
    @Serializable
    class AdFinished(val ad: Ad?) : PlayerEvent()

    @Serializable
    class AdSkipped(val ad: Ad?) : PlayerEvent()

    @Serializable
    class AdClicked(val clickThroughUrl: String?) : PlayerEvent()

    /**
     * quartile uses the AdQuartileValue import alias because, inside PlayerEvent, the bare name
     * AdQuartile resolves to this nested class.
     */
    @Serializable
    class AdQuartile(val quartile: AdQuartileValue) : PlayerEvent()

    @Serializable
    class AdBreakStarted(val adBreak: AdBreak?) : PlayerEvent()

    @Serializable
    class AdBreakFinished(val adBreak: AdBreak?) : PlayerEvent()

    /**
     * An ad could not be loaded or played; the ad item and config are those it belongs to, if known.
     */
    @Serializable
    class AdError(
        val adItem: AdItem?,
        val code: Int,
        val message: String?,
        val adConfig: AdConfig?,
    ) : PlayerEvent()

    /**
     * adConfig is required while adBreak may be null. AdManifestLoaded repeats both and adds the
     * load time.
     */
    @Serializable
    class AdManifestLoad(val adBreak: AdBreak?, val adConfig: AdConfig) : PlayerEvent()

    /**
     * @property downloadTime How long the ad manifest took to load, in milliseconds.
     */
    @Serializable
    class AdManifestLoaded(val adBreak: AdBreak?, val adConfig: AdConfig, val downloadTime: Long) : PlayerEvent()

    @Serializable
    class AdLinearityChanged(val isLinear: Boolean) : PlayerEvent()

    /**
     * @property numberOfAds How many ad items are scheduled.
     */
    @Serializable
    class AdScheduled(val numberOfAds: Int) : PlayerEvent()

    class AdScheduleChanged(val previousAdBreaks: List<AdBreak>, val currentAdBreaks: List<AdBreak>) : PlayerEvent()

    @Serializable
    class CueEnter(val cue: Cue) : PlayerEvent()

    @Serializable
    class CueExit(val cue: Cue) : PlayerEvent()

    @Serializable
    class Impression : PlayerEvent()

    @Serializable
    class LicenseValidated(val analytics: AnalyticsLicenseData?) : PlayerEvent()

    /**
     * Uses the MetadataValue alias for the same reason as AdQuartile, since inside PlayerEvent the
     * name Metadata means this class. type is a free String, not an enum.
     */
    @Serializable
    class Metadata(val metadata: MetadataValue, val type: String) : PlayerEvent()

    @Serializable
    class PictureInPictureAvailabilityChanged(val isPictureInPictureAvailable: Boolean) : PlayerEvent()

    @Serializable
    class ScalingModeChanged(val from: ScalingMode, val to: ScalingMode) : PlayerEvent()

    @Serializable
    class VrStereoChanged(val isStereo: Boolean) : PlayerEvent()

    /**
     * VrViewingDirectionChange and VrViewingDirectionChanged carry the same type but are separate
     * classes with separate listeners.
     */
    @Serializable
    class VrViewingDirectionChange(val direction: ViewingDirection) : PlayerEvent()

    @Serializable
    class VrViewingDirectionChanged(val direction: ViewingDirection) : PlayerEvent()
}
