package com.bitmovin.player.api.event

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.recovery.RetryPlaybackAction
import com.bitmovin.player.api.source.Source

/**
 * The events of a source. Times are in seconds.
 */
sealed class SourceEvent : Event() {
    class Error(
        override val code: SourceErrorCode,
        override val message: String,
        val data: Any? = null,
        val deficiencyData: DeficiencyData? = null,
    ) : SourceEvent(), ErrorEvent

    class Warning @JvmOverloads constructor(
        val code: SourceWarningCode,
        val message: String,
        val deficiencyData: DeficiencyData? = null,
    ) : SourceEvent()

    class Info(val message: String) : SourceEvent()

    class Load(val source: Source) : SourceEvent()

    class Loaded : SourceEvent()

    class Unloaded : SourceEvent()

    class DurationChanged(val from: Double, val to: Double) : SourceEvent()

    class DownloadFinished(
        val downloadType: HttpRequestType,
        val url: String,
        val lastRedirectLocation: String?,
        val downloadTime: Double,
        val attempt: Int,
        val size: Long,
        val isSuccess: Boolean,
    ) : SourceEvent()

    class VideoDownloadQualityChanged(
        val oldVideoQuality: VideoQuality?,
        val newVideoQuality: VideoQuality?,
    ) : SourceEvent()

    /**
     * The source has a new subtitle track.
     */
    class SubtitleTrackAdded(val subtitleTrack: SubtitleTrack) : SourceEvent()

    /**
     * A subtitle track of the source is gone.
     */
    class SubtitleTrackRemoved(val subtitleTrack: SubtitleTrack) : SourceEvent()

    /**
     * Another subtitle track of the source was selected; null is none.
     */
    class SubtitleTrackChanged(
        val oldSubtitleTrack: SubtitleTrack?,
        val newSubtitleTrack: SubtitleTrack?,
    ) : SourceEvent()

    /**
     * The video quality that the source plays was changed, from its old quality (null before the
     * first) to the new one.
     */
    class VideoQualityChanged(
        val oldVideoQuality: VideoQuality?,
        val newVideoQuality: VideoQuality?,
    ) : SourceEvent()

    /**
     * The audio quality that the source plays was changed, from its old quality to the new one.
     */
    class AudioQualityChanged(
        val oldAudioQuality: AudioQuality?,
        val newAudioQuality: AudioQuality?,
    ) : SourceEvent()

    class AudioDownloadQualityChanged(
        val oldAudioQuality: AudioQuality?,
        val newAudioQuality: AudioQuality?,
    ) : SourceEvent()

    /**
     * The player is about to recover from an error of the source with the given action.
     */
    class RetryPlaybackAttempt(val errorEvent: ErrorEvent, val action: RetryPlaybackAction) : SourceEvent()

    class DrmDataParsed(val drmData: DrmData) : SourceEvent()
}
