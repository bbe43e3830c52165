/*
 * Actions in this sealed hierarchy each carry a sourceId, so the store can route them to that one
 * source's state. Most actions extend ValueAction, which holds one typed payload. EntryAction adds
 * a string key, for properties kept as maps. The per-period track and quality actions instead
 * carry their period id as a public field beside the payload. Reducers must tell actions apart by
 * subclass rather than by payload type, since several share one: three carry a
 * List<SubtitleTrack>, and three carry a nullable VideoQuality or AudioQuality.
 */
package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.api.event.SourceEvent.RetryPlaybackAttempt
import com.bitmovin.player.api.live.ProducerReferenceTimeInfo
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.buffer.BufferedRange
import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.bitmovin.player.core.mediasource.MediaIds
import com.bitmovin.player.core.timeline.WindowInfo

/**
 * A change to the state of one source, which the store hands to that source's state.
 */
internal sealed class SourceAction(val sourceId: String) {
    /**
     * An action that carries the next value of one property, read by the reducer with value().
     */
    sealed class ValueAction<T>(sourceId: String, private val value: T) : SourceAction(sourceId) {
        /**
         * Returns the payload exactly as given to the constructor. For subclasses with a nullable
         * T, such as ActivePeriodAction or WindowInformationAction, it can be null.
         */
        fun value(): T = value
    }

    /**
     * An action that puts one entry into a map property, under key().
     */
    sealed class EntryAction<T>(sourceId: String, private val key: String, value: T) : ValueAction<T>(sourceId, value) {
        /**
         * The map key the entry goes under. ManifestSubtitleTracksAction and AvailableAudioAction
         * pass a track id here, while SelectedAudioAction passes its period id as a plain string.
         */
        fun key(): String = key
    }

    class LoadingStateAction(sourceId: String, loadingState: LoadingState) :
        ValueAction<LoadingState>(sourceId, loadingState)

    /**
     * The payload is nullable, so window information can be cleared as well as set.
     */
    class WindowInformationAction(sourceId: String, windowInformation: WindowInfo?) :
        ValueAction<WindowInfo?>(sourceId, windowInformation)

    /**
     * The duration may be null, so the action can also state that no duration is known.
     */
    class RemoteDurationAction(sourceId: String, duration: Double?) : ValueAction<Double?>(sourceId, duration)

    /**
     * The CombinedPeriodId is a field of its own, not an entry key. The payload is therefore the
     * whole quality list for that one period.
     */
    class AvailableVideoQualitiesAction(sourceId: String, val periodId: CombinedPeriodId, qualities: List<VideoQuality>) :
        ValueAction<List<VideoQuality>>(sourceId, qualities)

    /**
     * The audio tracks of one period.
     */
    class AvailableAudioTracksAction(sourceId: String, val periodId: CombinedPeriodId, tracks: List<AudioTrack>) :
        ValueAction<List<AudioTrack>>(sourceId, tracks)

    /**
     * The subtitle tracks of one period.
     */
    class AvailableSubtitleTracksAction(sourceId: String, val periodId: CombinedPeriodId, tracks: List<SubtitleTrack>) :
        ValueAction<List<SubtitleTrack>>(sourceId, tracks)

    /**
     * The qualities of each audio track of one period.
     */
    class AudioQualityMapAction(
        sourceId: String,
        val periodId: CombinedPeriodId,
        qualities: Map<AudioTrack, List<AudioQuality>>,
    ) : ValueAction<Map<AudioTrack, List<AudioQuality>>>(sourceId, qualities)

    /**
     * The whole side-loaded list at once. AvailableSubtitleTrackProcessor puts these ahead of
     * manifest tracks. ForcedSubtitleTrackProcessor takes firstOrNull over the same order, so a
     * matching side-loaded forced track is chosen before a manifest one.
     */
    class SideLoadedSubtitleTracksAction(sourceId: String, tracks: List<SubtitleTrack>) :
        ValueAction<List<SubtitleTrack>>(sourceId, tracks)

    /**
     * Keyed by id because manifest subtitle tracks are kept as a map. The subtitle processors read
     * only that map's values.
     */
    class ManifestSubtitleTracksAction(sourceId: String, id: String, track: SubtitleTrack) :
        EntryAction<SubtitleTrack>(sourceId, id, track)

    /**
     * Carries one track id. AvailableSubtitleTrackProcessor drops every side-loaded or manifest
     * track whose id is in the source's denylist, whichever list it came from.
     */
    class DenylistedSubtitleTracksAction(sourceId: String, trackId: String) : ValueAction<String>(sourceId, trackId)

    /**
     * A whole list of remote tracks, kept apart from the others. AvailableSubtitleTrackProcessor
     * combines only side-loaded and manifest tracks, so these never enter its list.
     */
    class RemoteSubtitleTracksAction(sourceId: String, tracks: List<SubtitleTrack>) :
        ValueAction<List<SubtitleTrack>>(sourceId, tracks)

    /**
     * One audio track at a time, keyed by its id, rather than a whole list.
     */
    class AvailableAudioAction(sourceId: String, id: String, track: AudioTrack) :
        EntryAction<AudioTrack>(sourceId, id, track)

    class RemoteAudioTracksAction(sourceId: String, tracks: List<AudioTrack>) :
        ValueAction<List<AudioTrack>>(sourceId, tracks)

    class PreferredAudioQualityAction(sourceId: String, quality: AudioQuality) :
        ValueAction<AudioQuality>(sourceId, quality)

    /**
     * The track is nullable, so a preferred track can be unset; the preferred quality above cannot
     * be null.
     */
    class PreferredAudioTrackAction(sourceId: String, track: AudioTrack?) : ValueAction<AudioTrack?>(sourceId, track)

    /**
     * The audio track and quality selected for one period: name() is the track, value() the
     * quality and group() whether the quality changed.
     */
    class SelectedAudioAction(
        sourceId: String,
        periodId: String,
        private val selectedTrack: AudioTrack?,
        selectedQuality: AudioQuality?,
        private val isAudioQualityChanged: Boolean,
    ) : EntryAction<AudioQuality?>(sourceId, periodId, selectedQuality) {
        fun name(): AudioTrack? = selectedTrack

        fun group(): Boolean = isAudioQualityChanged
    }

    class RemoteSelectedAudioTrackAction(sourceId: String, track: AudioTrack?) :
        ValueAction<AudioTrack?>(sourceId, track)

    /**
     * Null clears the selection. ForcedSubtitleTrackProcessor dispatches null when no forced track
     * matches the audio language. SelectedSubtitleTrackProcessor announces each change with the
     * old and new track.
     */
    class SelectedSubtitleTrackAction(sourceId: String, track: SubtitleTrack?) :
        ValueAction<SubtitleTrack?>(sourceId, track)

    class RemoteSelectedSubtitleTrackAction(sourceId: String, track: SubtitleTrack?) :
        ValueAction<SubtitleTrack?>(sourceId, track)

    /**
     * While the source's active period is null, SourceStateUtils.getAudioTrackHolder returns null
     * without looking into selectedAudio.
     */
    class ActivePeriodAction(sourceId: String, periodId: MediaIds?) : ValueAction<MediaIds?>(sourceId, periodId)

    /**
     * Nullable, so no download quality may be known yet, unlike SelectedVideoQualityAction, which
     * requires one.
     */
    class VideoDownloadQualityAction(sourceId: String, quality: VideoQuality?) :
        ValueAction<VideoQuality?>(sourceId, quality)

    class AudioDownloadQualityAction(sourceId: String, quality: AudioQuality?) :
        ValueAction<AudioQuality?>(sourceId, quality)

    /**
     * A non-null range, so every buffered video update has to carry a whole range.
     */
    class BufferedVideoRangeAction(sourceId: String, range: BufferedRange) : ValueAction<BufferedRange>(sourceId, range)

    class BufferedAudioRangeAction(sourceId: String, range: BufferedRange) : ValueAction<BufferedRange>(sourceId, range)

    /**
     * The quality is non-null, so this action cannot clear the selected video quality.
     */
    class SelectedVideoQualityAction(sourceId: String, quality: VideoQuality) :
        ValueAction<VideoQuality>(sourceId, quality)

    /**
     * The target latency of a live source, in seconds.
     */
    class LiveStateAction(sourceId: String, targetLiveOffset: Double?) : ValueAction<Double?>(sourceId, targetLiveOffset)

    /**
     * How a live source catches up with its target latency.
     */
    class LiveDelayAction(sourceId: String, catchupConfig: TargetSynchronizationConfig?) :
        ValueAction<TargetSynchronizationConfig?>(sourceId, catchupConfig)

    /**
     * How a live source falls back to its target latency.
     */
    class LiveTargetAction(sourceId: String, fallbackConfig: TargetSynchronizationConfig?) :
        ValueAction<TargetSynchronizationConfig?>(sourceId, fallbackConfig)

    /**
     * The attempt is nullable, so a pending retry can be cleared.
     */
    class RetryPlaybackAction2(sourceId: String, attempt: RetryPlaybackAttempt?) :
        ValueAction<RetryPlaybackAttempt?>(sourceId, attempt)

    /**
     * The info is nullable, so a source without producer reference time can state that.
     */
    class ProducerReferenceTimeAction(sourceId: String, info: ProducerReferenceTimeInfo?) :
        ValueAction<ProducerReferenceTimeInfo?>(sourceId, info)
}
