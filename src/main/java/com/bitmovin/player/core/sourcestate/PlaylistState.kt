package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.playback.PlaybackSource
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.sourcestate.action.CurrentTimeAction
import com.bitmovin.player.core.sourcestate.action.PlayWhenReadyAction
import com.bitmovin.player.core.sourcestate.action.PlaybackStateAction
import com.bitmovin.player.core.sourcestate.action.SeekAction

/**
 * The state of the playlist as a whole, which reduces the player store's actions.
 */
internal class PlaylistState(
    val sourceIds: ObservableValue<List<String>>,
    val currentSourceId: ObservableValue<String>,
    val preload: ObservableValue<Boolean>,
    val mainContentDecodingDisabledDuringAds: ObservableValue<Boolean>,
    val mainContentCodecRestored: ObservableValue<Boolean> = PlaylistProperty(false),
    val currentTime: ObservableValue<Double> = PlaylistProperty(0.0),
    val playbackSource: ObservableValue<PlaybackSource> = PlaylistProperty(PlaybackSource.PlayerEventType),
    val status: ObservableValue<PlaybackState> = PlaylistProperty(PlaybackState.Initial),
    val timeShift: ObservableValue<Double> = PlaylistProperty(0.0),
    /**
     * Whether a seek was asked for that is not done.
     */
    val isSeeking: ObservableValue<Boolean> = PlaylistProperty(false),
    /**
     * The quality of the video that plays now, null before the first.
     */
    val videoQuality: ObservableValue<VideoQuality?> = PlaylistProperty(null),
    /**
     * The quality of the audio that plays now, null before the first.
     */
    val audioQuality: ObservableValue<AudioQuality?> = PlaylistProperty(null),
) {
    /**
     * The source that plays now.
     */
    val activeSourceId: ObservableValue<String> = currentSourceId

    /**
     * Whether the main content's codec was given up for an ad player's decoders.
     */
    val externalAdDecodingEnabled: ObservableValue<Boolean> = mainContentCodecRestored

    val shouldDecodeMainContentDuringAds: ObservableValue<Boolean> =
        PlaylistProperty(!mainContentDecodingDisabledDuringAds.value)

    val currentPlaybackState: ObservableValue<PlaybackState> = status

    // The other names under which the ads part reads the playback state and the active source.
    val state: ObservableValue<PlaybackState> = status

    val sourceId: ObservableValue<String> = currentSourceId

    /**
     * Whether the main content is to play when it is ready: not while an ad has paused it.
     */
    val playWhenReady: ObservableValue<Boolean> = PlaylistProperty(false)

    fun dispatch(action: PlayerStoreAction) {
        when (action) {
            PlayerStoreAction.Preload -> (preload as PlaylistProperty).update { true }
            is PlayerStoreAction.SetMainContentCodecRestored ->
                (mainContentCodecRestored as PlaylistProperty).update { action.restored }
            is SeekAction -> {
                (playbackSource as PlaylistProperty).update { action.request }
                (isSeeking as PlaylistProperty).update { true }
            }
            PlayerStoreAction.SeekFinished -> {
                (playbackSource as PlaylistProperty).update { PlaybackSource.PlayerEventType }
                (isSeeking as PlaylistProperty).update { false }
            }
            is PlaybackStateAction -> (status as PlaylistProperty).update { action.state }
            is CurrentTimeAction -> (currentTime as PlaylistProperty).update { action.time }
            is PlayWhenReadyAction -> (playWhenReady as PlaylistProperty).update { action.playWhenReady }
            is PlayerStateAction.VideoFormatChangedAction -> (videoQuality as PlaylistProperty).update { action.quality }
            is PlayerStateAction.AudioFormatChangedAction -> (audioQuality as PlaylistProperty).update { action.quality }
            is SourceActions.Added -> (sourceIds as PlaylistProperty).update { it.toMutableList().apply { add(action.index, action.sourceId) } }
            is SourceActions.Removed -> (sourceIds as PlaylistProperty).update { it - action.sourceId }
        }
    }
}
