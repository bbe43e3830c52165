/*
 * Defines a source's events as a sealed hierarchy parallel to PlayerEvent, each nested class a
 * separate key for EventEmitter listeners. Several pairs carry the same data under different
 * classes, such as SubtitleAdded and SubtitleTrackAdded or AudioChanged and AudioTrackChanged. A
 * listener receives only the class it registered for. All classes except Info and
 * RetryPlaybackAttempt carry @Serializable.
 */
package com.bitmovin.player.api.event

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.recovery.RetryPlaybackAction
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The events of a source. Times are in seconds.
 */
sealed class SourceEvent : Event() {
    /**
     * Same shape as PlayerEvent.Error but typed with SourceErrorCode. Both implement ErrorEvent,
     * which is the type RetryPlaybackAttempt holds, so that event may carry either kind.
     */
    @Serializable
    class Error(
        override val code: SourceErrorCode,
        override val message: String,
        @Contextual val data: Any? = null,
        val deficiencyData: DeficiencyData? = null,
    ) : SourceEvent(), ErrorEvent

    @Serializable
    class Warning @JvmOverloads constructor(
        val code: SourceWarningCode,
        val message: String,
        val deficiencyData: DeficiencyData? = null,
    ) : SourceEvent()

    class Info(val message: String) : SourceEvent()

    /**
     * Carries the Source being loaded. Loaded and Unloaded carry nothing, so the source must be
     * known from context.
     */
    @Serializable
    class Load(val source: Source) : SourceEvent()

    @Serializable
    class Loaded : SourceEvent()

    @Serializable
    class Unloaded : SourceEvent()

    /**
     * Both values are in seconds, and no order between them is enforced, so the duration may
     * shrink as well as grow.
     */
    @Serializable
    class DurationChanged(val from: Double, val to: Double) : SourceEvent()

    /**
     * Matches PlayerEvent.DownloadFinished field for field but is a different class, so code
     * handling both must register for each.
     */
    @Serializable
    class DownloadFinished(
        val downloadType: HttpRequestType,
        val url: String,
        val lastRedirectLocation: String?,
        val downloadTime: Double,
        val attempt: Int,
        val size: Long,
        val isSuccess: Boolean,
    ) : SourceEvent()

    /**
     * Has the same nullable old and new VideoQuality as VideoQualityChanged below, yet is a
     * separate class, so a listener on one sees none of the other.
     */
    @Serializable
    class VideoDownloadQualityChanged(
        val oldVideoQuality: VideoQuality?,
        val newVideoQuality: VideoQuality?,
    ) : SourceEvent()

    /**
     * The source has a new subtitle track.
     */
    @Serializable
    class SubtitleTrackAdded(val subtitleTrack: SubtitleTrack) : SourceEvent()

    /**
     * A subtitle track of the source is gone.
     */
    @Serializable
    class SubtitleTrackRemoved(val subtitleTrack: SubtitleTrack) : SourceEvent()

    /**
     * Another subtitle track of the source was selected; null is none.
     */
    @Serializable
    class SubtitleTrackChanged(
        val oldSubtitleTrack: SubtitleTrack?,
        val newSubtitleTrack: SubtitleTrack?,
    ) : SourceEvent()

    /**
     * The video quality that the source plays was changed, from its old quality (null before the
     * first) to the new one.
     */
    @Serializable
    class VideoQualityChanged(
        val oldVideoQuality: VideoQuality?,
        val newVideoQuality: VideoQuality?,
    ) : SourceEvent()

    /**
     * The audio quality that the source plays was changed, from its old quality to the new one.
     */
    @Serializable
    class AudioQualityChanged(
        val oldAudioQuality: AudioQuality?,
        val newAudioQuality: AudioQuality?,
    ) : SourceEvent()

    /**
     * Separate from AudioQualityChanged above despite the same fields.
     */
    @Serializable
    class AudioDownloadQualityChanged(
        val oldAudioQuality: AudioQuality?,
        val newAudioQuality: AudioQuality?,
    ) : SourceEvent()

    /**
     * The player is about to recover from an error of the source with the given action.
     */
    class RetryPlaybackAttempt(val errorEvent: ErrorEvent, val action: RetryPlaybackAction) : SourceEvent()

    /**
     * DrmData.Type has PsshBox as its only value, so data is a PSSH box.
     */
    @Serializable
    class DrmDataParsed(val drmData: DrmData) : SourceEvent()

    /**
     * AudioAdded, AudioRemoved and AudioChanged hold the same data as AudioTrackAdded,
     * AudioTrackRemoved and AudioTrackChanged below, but are distinct classes.
     */
    @Serializable
    class AudioAdded(val audioTrack: AudioTrack) : SourceEvent()

    @Serializable
    class AudioRemoved(val audioTrack: AudioTrack) : SourceEvent()

    @Serializable
    class AudioChanged(val oldAudioTrack: AudioTrack?, val newAudioTrack: AudioTrack?) : SourceEvent()

    @Serializable
    class AudioTrackAdded(val audioTrack: AudioTrack) : SourceEvent()

    @Serializable
    class AudioTrackRemoved(val audioTrack: AudioTrack) : SourceEvent()

    @Serializable
    class AudioTrackChanged(val oldAudioTrack: AudioTrack?, val newAudioTrack: AudioTrack?) : SourceEvent()

    /**
     * Carries whole old and new lists, so a listener finds added or removed tracks by comparing
     * them. Because AudioTrack is a data class, equals compares every field; for example, a track
     * whose label changed no longer matches its old entry.
     */
    @Serializable
    class AudioTracksChanged(val oldAudioTracks: List<AudioTrack>, val newAudioTracks: List<AudioTrack>) : SourceEvent()

    @Serializable
    class AudioQualityAdded(val audioQuality: AudioQuality) : SourceEvent()

    @Serializable
    class AudioQualityRemoved(val audioQuality: AudioQuality) : SourceEvent()

    @Serializable
    class AudioQualitiesChanged(
        val oldAudioQualities: List<AudioQuality>,
        val newAudioQualities: List<AudioQuality>,
    ) : SourceEvent()

    @Serializable
    class VideoQualityAdded(val videoQuality: VideoQuality) : SourceEvent()

    @Serializable
    class VideoQualityRemoved(val videoQuality: VideoQuality) : SourceEvent()

    @Serializable
    class VideoQualitiesChanged(
        val oldVideoQualities: List<VideoQuality>,
        val newVideoQualities: List<VideoQuality>,
    ) : SourceEvent()

    /**
     * Counterparts of SubtitleTrackAdded, SubtitleTrackRemoved and SubtitleTrackChanged, each a
     * separate class.
     */
    @Serializable
    class SubtitleAdded(val subtitleTrack: SubtitleTrack) : SourceEvent()

    @Serializable
    class SubtitleRemoved(val subtitleTrack: SubtitleTrack) : SourceEvent()

    @Serializable
    class SubtitleChanged(val oldSubtitleTrack: SubtitleTrack?, val newSubtitleTrack: SubtitleTrack?) : SourceEvent()

    @Serializable
    class SubtitleTracksChanged(
        val oldSubtitleTracks: List<SubtitleTrack>,
        val newSubtitleTracks: List<SubtitleTrack>,
    ) : SourceEvent()

    /**
     * Metadata needs no alias here because SourceEvent has no nested class of that name. type is a
     * plain String.
     */
    @Serializable
    class MetadataParsed(val metadata: Metadata, val type: String) : SourceEvent()
}
