/*
 * Keeps the observable state of one source and changes it only through actions, in the manner of a
 * reducer. A caller passes a SourceAction to dispatch, which picks the matching property, reaches
 * its update method through asPlaylistProperty, and hands the current value to a small companion
 * helper that returns the next value. Readers either observe the properties directly or use the
 * two period lookups, which search the per-period maps with PeriodUidMatcher. The keyed maps and
 * the denylist only grow through these actions; the single-value properties are overwritten whole,
 * and the live config is changed one field at a time.
 */
package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.SourceEvent.RetryPlaybackAttempt
import com.bitmovin.player.api.live.ProducerReferenceTimeInfo
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.audio.AudioTrackHolder
import com.bitmovin.player.core.latency.InternalLiveConfig
import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.bitmovin.player.core.mediasource.MediaIds
import com.bitmovin.player.core.mediasource.PeriodUidMatcher
import com.bitmovin.player.core.buffer.BufferedRange
import com.bitmovin.player.core.audioquality.AudioQualityService
import com.bitmovin.player.core.timeline.WindowInfo
import com.bitmovin.player.core.videoquality.QualityConstants
import com.bitmovin.player.core.sourcestate.SourceAction.*

internal class SourceState(
    sourceId: String,
    val loadingState: ObservableValue<LoadingState> = PlaylistProperty(LoadingState.Unloaded),
    val windowInformation: ObservableValue<WindowInfo?> = PlaylistProperty(null),
    val remoteDuration: ObservableValue<Double?> = PlaylistProperty(null),
    val activePeriodId: ObservableValue<MediaIds?> = PlaylistProperty(null),
    val availableVideoQualities: ObservableValue<Map<CombinedPeriodId, List<VideoQuality>>> = PlaylistProperty(emptyMap()),
    val sideLoadedSubtitleTracks: ObservableValue<List<SubtitleTrack>> = PlaylistProperty(emptyList()),
    val manifestSubtitleTracks: ObservableValue<Map<String, SubtitleTrack>> = PlaylistProperty(emptyMap()),
    val denylistedSubtitleTracks: ObservableValue<Set<String>> = PlaylistProperty(emptySet()),
    val remoteSubtitleTracks: ObservableValue<List<SubtitleTrack>> = PlaylistProperty(emptyList()),
    val availableAudio: ObservableValue<Map<String, AudioTrack>> = PlaylistProperty(emptyMap()),
    val remoteAudioTracks: ObservableValue<List<AudioTrack>> = PlaylistProperty(emptyList()),
    val preferredAudioTrack: ObservableValue<AudioTrack?> = PlaylistProperty(null),
    val preferredAudioQuality: ObservableValue<AudioQuality> = PlaylistProperty(AudioQualityService.DEFAULT),
    val selectedAudio: ObservableValue<Map<String, AudioTrackHolder?>> = PlaylistProperty(emptyMap()),
    val remoteSelectedAudioTrack: ObservableValue<AudioTrack?> = PlaylistProperty(null),
    val selectedSubtitleTrack: ObservableValue<SubtitleTrack?> = PlaylistProperty(null),
    val remoteSelectedSubtitleTrack: ObservableValue<SubtitleTrack?> = PlaylistProperty(null),
    val videoDownloadQuality: ObservableValue<VideoQuality?> = PlaylistProperty(null),
    val audioDownloadQuality: ObservableValue<AudioQuality?> = PlaylistProperty(null),
    val bufferedVideoRange: ObservableValue<BufferedRange> = PlaylistProperty(BufferedRange(null, null)),
    val bufferedAudioRange: ObservableValue<BufferedRange> = PlaylistProperty(BufferedRange(null, null)),
    val selectedVideoQuality: ObservableValue<VideoQuality> = PlaylistProperty(QualityConstants.DEFAULT),
    val liveState: ObservableValue<InternalLiveConfig> = PlaylistProperty(InternalLiveConfig()),
    val lastRetryPlaybackAttempt: ObservableValue<RetryPlaybackAttempt?> = PlaylistProperty(null),
    val producerReferenceTimeInfo: ObservableValue<ProducerReferenceTimeInfo?> = PlaylistProperty(null),
    val availableAudioTracks: ObservableValue<Map<CombinedPeriodId, List<AudioTrack>>> = PlaylistProperty(emptyMap()),
    val availableSubtitleTracks: ObservableValue<Map<CombinedPeriodId, List<SubtitleTrack>>> = PlaylistProperty(emptyMap()),
    /**
     * Per period, the qualities of each of its audio tracks.
     */
    val audioQualityMap: ObservableValue<Map<CombinedPeriodId, Map<AudioTrack, List<AudioQuality>>>> = PlaylistProperty(emptyMap()),
    /**
     * The audio quality selected last, of whichever period.
     */
    val selectedAudioQuality: ObservableValue<AudioQuality?> = PlaylistProperty(null),
) : SourceStateBase(sourceId) {
    // Builds a state whose live config combines the player-wide and source-specific live settings;
    // every other property keeps its constructor default, and the loading state passed here equals
    // that default, Unloaded.
    constructor(sourceId: String, sourceConfig: SourceConfig, playerConfig: PlayerConfig) : this(
        sourceId,
        loadingState = PlaylistProperty(LoadingState.Unloaded),
        liveState = PlaylistProperty(InternalLiveConfig(playerConfig.liveConfig, sourceConfig.liveConfig)),
    )

    // Each action updates one property (SelectedAudioAction also its quality). The three live actions all land on liveState, but
    // each changes a different field, so applying them in any order yields the same combined
    // config.
    override fun dispatch(action: SourceAction) {
        // Each branch reads the property through asPlaylistProperty, because update is reached
        // through that rather than through the ObservableValue type the property is declared with.
        // The lambda gets the current value, so helpers that merge can keep earlier entries while
        // the take helpers ignore it.
        when (action) {
            is LoadingStateAction -> asPlaylistProperty(loadingState).update { value -> action.takeLoadingState(value) }
            is WindowInformationAction -> asPlaylistProperty(windowInformation).update { value -> action.takeWindowInformation(value) }
            is RemoteDurationAction -> asPlaylistProperty(remoteDuration).update { value -> action.takeRemoteDuration(value) }
            is AvailableVideoQualitiesAction -> asPlaylistProperty(availableVideoQualities).update { value -> action.mergeVideoQualities(value) }
            is SideLoadedSubtitleTracksAction -> asPlaylistProperty(sideLoadedSubtitleTracks).update { value -> action.takeSideLoadedSubtitles(value) }
            is ManifestSubtitleTracksAction -> asPlaylistProperty(manifestSubtitleTracks).update { value -> action.mergeManifestSubtitles(value) }
            is DenylistedSubtitleTracksAction -> asPlaylistProperty(denylistedSubtitleTracks).update { value -> action.addDenylistedSubtitle(value) }
            is RemoteSubtitleTracksAction -> asPlaylistProperty(remoteSubtitleTracks).update { value -> action.takeRemoteSubtitles(value) }
            is AvailableAudioAction -> asPlaylistProperty(availableAudio).update { value -> action.mergeAvailableAudio(value) }
            is RemoteAudioTracksAction -> asPlaylistProperty(remoteAudioTracks).update { value -> action.takeRemoteAudioTracks(value) }
            is PreferredAudioQualityAction -> asPlaylistProperty(preferredAudioQuality).update { value -> action.takePreferredAudioQuality(value) }
            is PreferredAudioTrackAction -> asPlaylistProperty(preferredAudioTrack).update { value -> action.takePreferredAudioTrack(value) }
            is SelectedAudioAction -> {
                // When name() is null, the key is still written, with a null holder, so the key
                // stays present in the map instead of being removed.
                asPlaylistProperty(selectedAudio).update { value -> action.putSelectedAudio(value) }
                // The old value is ignored and replaced by the action's value even when name() is
                // null, so the quality can change while the map entry for the key is null. The map
                // and the quality are two separate updates, made in this order.
                asPlaylistProperty(selectedAudioQuality).update { action.value() }
            }
            is AvailableAudioTracksAction -> asPlaylistProperty(availableAudioTracks).update { value -> value.plus(action.periodId to action.value()) }
            is AvailableSubtitleTracksAction -> asPlaylistProperty(availableSubtitleTracks).update { value -> value.plus(action.periodId to action.value()) }
            is AudioQualityMapAction -> asPlaylistProperty(audioQualityMap).update { value -> value.plus(action.periodId to action.value()) }
            is RemoteSelectedAudioTrackAction -> asPlaylistProperty(remoteSelectedAudioTrack).update { value -> action.takeRemoteSelectedAudio(value) }
            is SelectedSubtitleTrackAction -> asPlaylistProperty(selectedSubtitleTrack).update { value -> action.takeSelectedSubtitle(value) }
            is RemoteSelectedSubtitleTrackAction -> asPlaylistProperty(remoteSelectedSubtitleTrack).update { value -> action.takeRemoteSelectedSubtitle(value) }
            is ActivePeriodAction -> asPlaylistProperty(activePeriodId).update { value -> action.takeActivePeriod(value) }
            is VideoDownloadQualityAction -> asPlaylistProperty(videoDownloadQuality).update { value -> action.takeVideoDownloadQuality(value) }
            is AudioDownloadQualityAction -> asPlaylistProperty(audioDownloadQuality).update { value -> action.takeAudioDownloadQuality(value) }
            is BufferedVideoRangeAction -> asPlaylistProperty(bufferedVideoRange).update { value -> action.takeBufferedVideoRange(value) }
            is BufferedAudioRangeAction -> asPlaylistProperty(bufferedAudioRange).update { value -> action.takeBufferedAudioRange(value) }
            is SelectedVideoQualityAction -> asPlaylistProperty(selectedVideoQuality).update { value -> action.takeSelectedVideoQuality(value) }
            is LiveStateAction -> asPlaylistProperty(liveState).update { value -> action.withLiveState(value) }
            is LiveDelayAction -> asPlaylistProperty(liveState).update { value -> action.withLiveDelay(value) }
            is LiveTargetAction -> asPlaylistProperty(liveState).update { value -> action.withLiveTarget(value) }
            is RetryPlaybackAction2 -> asPlaylistProperty(lastRetryPlaybackAttempt).update { value -> action.takeLastRetryAttempt(value) }
            is ProducerReferenceTimeAction -> asPlaylistProperty(producerReferenceTimeInfo).update { value -> action.takeProducerReferenceTime(value) }
        }
    }

    /**
     * The audio qualities, of all its tracks, of the period that the engine's period ids name;
     * null when the state has no such period.
     */
    fun audioQualityMapForPeriodId(mediaIds: MediaIds?): List<AudioQuality>? =
        audioQualityMap.value.entries.find { mediaIds != null && PeriodUidMatcher.matches(it.key, mediaIds) }
            ?.value?.values?.flatten()

    /**
     * The video qualities of the period that the engine's period ids name; null when the state has
     * no such period.
     */
    fun videoQualityMapForPeriodId(mediaIds: MediaIds?): List<VideoQuality>? =
        availableVideoQualities.value.entries.find { mediaIds != null && PeriodUidMatcher.matches(it.key, mediaIds) }?.value

    // Each helper is an extension on one action type that maps the current value to the next.
    // Those named take ignore their argument and return the action's value; those named merge or
    // add combine it with the current state; the three live ones copy the config with one field
    // changed.
    private companion object {
        /**
         * Replaces the loading state outright; the previous state plays no part, so any order of
         * states is accepted.
         */
        fun LoadingStateAction.takeLoadingState(state: LoadingState): LoadingState = value()

        /**
         * A null value clears the window information.
         */
        fun WindowInformationAction.takeWindowInformation(state: WindowInfo?): WindowInfo? = value()

        /**
         * Replaces the remote duration; null clears it.
         */
        fun RemoteDurationAction.takeRemoteDuration(state: Double?): Double? = value()

        /**
         * Map.plus keeps every other entry and replaces only the one under the period id. With
         * {p1→q1}, p1 with q2 gives {p1→q2}, while p2 with q2 gives both entries. No action here
         * removes an entry.
         */
        fun AvailableVideoQualitiesAction.mergeVideoQualities(
            state: Map<CombinedPeriodId, List<VideoQuality>>,
        ): Map<CombinedPeriodId, List<VideoQuality>> = state.plus(periodId to value())

        /**
         * The whole list is replaced, so passing an empty list drops every side-loaded track
         * rather than leaving the old ones.
         */
        fun SideLoadedSubtitleTracksAction.takeSideLoadedSubtitles(state: List<SubtitleTrack>): List<SubtitleTrack> = value()

        /**
         * Map.plus replaces only the entry under key(). With {a→t1}, key a with t2 gives {a→t2},
         * while key b with t2 gives both entries; no action here removes a manifest track.
         */
        fun ManifestSubtitleTracksAction.mergeManifestSubtitles(state: Map<String, SubtitleTrack>): Map<String, SubtitleTrack> =
            state.plus(key() to value())

        /**
         * Set.plus never holds an id twice, so denylisting an id that is already present leaves
         * the set equal to before. No action here takes an id back out of the denylist.
         */
        fun DenylistedSubtitleTracksAction.addDenylistedSubtitle(state: Set<String>): Set<String> =
            state.plus(value())

        /**
         * Replaces the whole remote subtitle list; earlier entries are not kept.
         */
        fun RemoteSubtitleTracksAction.takeRemoteSubtitles(state: List<SubtitleTrack>): List<SubtitleTrack> = value()

        /**
         * Keyed like the manifest subtitles: a repeated key() overwrites its track, and a new key
         * adds one without touching the rest.
         */
        fun AvailableAudioAction.mergeAvailableAudio(state: Map<String, AudioTrack>): Map<String, AudioTrack> =
            state.plus(key() to value())

        /**
         * Replaces the whole remote audio list; an empty list clears it.
         */
        fun RemoteAudioTracksAction.takeRemoteAudioTracks(state: List<AudioTrack>): List<AudioTrack> = value()

        /**
         * The property is non-null and starts at AudioQualityService.DEFAULT, so this always sets
         * a concrete quality.
         */
        fun PreferredAudioQualityAction.takePreferredAudioQuality(state: AudioQuality): AudioQuality = value()

        /**
         * A null value clears the preferred track.
         */
        fun PreferredAudioTrackAction.takePreferredAudioTrack(state: AudioTrack?): AudioTrack? = value()

        // Without a name the entry is stored as null
        fun SelectedAudioAction.putSelectedAudio(state: Map<String, AudioTrackHolder?>): Map<String, AudioTrackHolder?> =
            state.plus(key() to name()?.let { AudioTrackHolder(it, value(), group()) })

        /**
         * Replaces the remote selection; null clears it.
         */
        fun RemoteSelectedAudioTrackAction.takeRemoteSelectedAudio(state: AudioTrack?): AudioTrack? = value()

        /**
         * Replaces the local subtitle selection; null clears it.
         */
        fun SelectedSubtitleTrackAction.takeSelectedSubtitle(state: SubtitleTrack?): SubtitleTrack? = value()

        /**
         * Replaces the remote subtitle selection; null clears it.
         */
        fun RemoteSelectedSubtitleTrackAction.takeRemoteSelectedSubtitle(state: SubtitleTrack?): SubtitleTrack? = value()

        /**
         * The active period is overwritten; the stored per-period maps are keyed separately and
         * are not touched by this change.
         */
        fun ActivePeriodAction.takeActivePeriod(state: MediaIds?): MediaIds? = value()

        /**
         * Overwrites the video quality being downloaded; null clears it.
         */
        fun VideoDownloadQualityAction.takeVideoDownloadQuality(state: VideoQuality?): VideoQuality? = value()

        /**
         * Overwrites the audio quality being downloaded; null clears it.
         */
        fun AudioDownloadQualityAction.takeAudioDownloadQuality(state: AudioQuality?): AudioQuality? = value()

        /**
         * The range is replaced as a whole, so a partial range passed in is not merged with the
         * stored start or end.
         */
        fun BufferedVideoRangeAction.takeBufferedVideoRange(state: BufferedRange): BufferedRange = value()

        /**
         * Same whole replacement as the video range, for audio.
         */
        fun BufferedAudioRangeAction.takeBufferedAudioRange(state: BufferedRange): BufferedRange = value()

        /**
         * Non-null property starting at QualityConstants.DEFAULT; the stored value is overwritten
         * and never cleared to null.
         */
        fun SelectedVideoQualityAction.takeSelectedVideoQuality(state: VideoQuality): VideoQuality = value()

        /**
         * The copy changes only targetLatency, so the catchup and fallback settings set by the
         * other two live actions survive.
         */
        fun LiveStateAction.withLiveState(state: InternalLiveConfig): InternalLiveConfig =
            state.copy(targetLatency = value())

        /**
         * The copy changes only catchupConfig; the target latency and fallback settings carry
         * over.
         */
        fun LiveDelayAction.withLiveDelay(state: InternalLiveConfig): InternalLiveConfig =
            state.copy(catchupConfig = value())

        /**
         * The copy changes only fallbackConfig; the target latency and catchup settings carry
         * over.
         */
        fun LiveTargetAction.withLiveTarget(state: InternalLiveConfig): InternalLiveConfig =
            state.copy(fallbackConfig = value())

        /**
         * Only the latest attempt is kept; each new one overwrites the previous, and null clears
         * it.
         */
        fun RetryPlaybackAction2.takeLastRetryAttempt(state: RetryPlaybackAttempt?): RetryPlaybackAttempt? = value()

        /**
         * Overwrites the producer reference time info; only the latest value is kept, and null
         * clears it.
         */
        fun ProducerReferenceTimeAction.takeProducerReferenceTime(state: ProducerReferenceTimeInfo?): ProducerReferenceTimeInfo? = value()
    }
}
