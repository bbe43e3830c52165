/*
 * Maps receiver media status into the player's cast state, relabels audio and subtitle tracks from
 * the source config, and turns receiver media errors into player warnings. The internal functions
 * delegate to private builders. buildPlayerState reads each status field through MediaStatusHelper
 * and copies the current state, keeping its old values where the status gives nothing.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.label.TrackLabelResolver
import com.bitmovin.player.core.media.TrackCopier
import com.bitmovin.player.core.util.TimeConverter
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import org.json.JSONObject

internal fun withAudioLabels(tracks: List<AudioTrack>, config: SourceConfig): List<AudioTrack> {
    return buildAudioLabels(tracks, config)
}

internal fun withSubtitleLabels(
    tracks: List<SubtitleTrack>,
    config: SourceConfig,
): List<SubtitleTrack> {
    return buildSubtitleLabels(tracks, config)
}

private fun buildAudioLabels(
    tracks: List<AudioTrack>,
    config: SourceConfig,
): List<AudioTrack> {
    return tracks.map { copy ->
        val label = TrackLabelResolver.resolve(config, copy)
        // A track whose resolved label already matches is returned as-is, so only relabelled
        // tracks are copied.
        if (label == copy.label) return@map copy
        TrackCopier.copyAudioTrack(copy, label = label)
    }
}

private fun buildSubtitleLabels(
    tracks: List<SubtitleTrack>,
    config: SourceConfig,
): List<SubtitleTrack> {
    return tracks.map { copy ->
        val label = TrackLabelResolver.resolve(config, copy)
        // Same rule as for audio: unchanged labels keep the original track object.
        if (label == copy.label) return@map copy
        TrackCopier.copySubtitleTrack(copy, label = label)
    }
}

internal fun toPlayerState(
    currentState: PlayerState,
    mediaStatus: MediaStatus?,
    subtitle: SubtitleTrack?,
    audio: AudioTrack?,
    streamDuration: Double?,
): PlayerState {
    return buildPlayerState(
        currentState = currentState,
        mediaStatus = mediaStatus,
        subtitle = subtitle,
        audio = audio,
        streamDuration = streamDuration,
    )
}

/**
 * Reads subtitle tracks from the client's current media status; the audio variant below works the
 * same way.
 */
internal fun RemoteMediaClient.getSubtitleTracks(): List<SubtitleTrack> {
    return MediaStatusHelper.getSubtitleTracks(mediaStatus)
}

private fun buildPlayerState(
    currentState: PlayerState,
    mediaStatus: MediaStatus?,
    subtitle: SubtitleTrack?,
    audio: AudioTrack?,
    streamDuration: Double?,
): PlayerState {
    val isStatusAvailable = mediaStatus != null
    val isPlaying = MediaStatusHelper.isPlaying(mediaStatus)
    val isPaused = MediaStatusHelper.isPaused(mediaStatus)
    val isIdle = MediaStatusHelper.isIdle(mediaStatus)
    val isBuffering = MediaStatusHelper.isBuffering(mediaStatus)
    val hasContent = MediaStatusHelper.hasContent(mediaStatus)
    // Without any status, the mute flag keeps its previous value.
    val isMuted = mediaStatus?.isMute ?: currentState.isMuted
    // Live counts only when the stream is also unbounded; a live stream with a bounded seekable
    // range is reported as not live but still gets live seek bounds below.
    val isLive = MediaStatusHelper.isLive(mediaStatus) && MediaStatusHelper.isUnbounded(mediaStatus)
    val type = MediaStatusHelper.getPlayerState(mediaStatus)
    // With content on the receiver, the previous duration is kept (0.0 if none); otherwise the
    // passed stream duration wins over the status duration.
    val time = if (MediaStatusHelper.hasContent(mediaStatus)) {
        currentState.duration
            ?: 0.0
    } else {
        streamDuration ?: MediaStatusHelper.getDuration(mediaStatus)
    }

    // This shadows the parameter, so from here on streamDuration means the derived value. An
    // unbounded live stream is infinite, and a bounded live stream is the length of its seekable
    // window: a range from 10,000 ms to 70,000 ms gives 60 s.
    val streamDuration = when {
        MediaStatusHelper.isLive(mediaStatus) && MediaStatusHelper.isUnbounded(mediaStatus) -> {
            Double.POSITIVE_INFINITY
        }
        MediaStatusHelper.isLive(mediaStatus) && !MediaStatusHelper.isUnbounded(mediaStatus) -> {
            // A bounded live stream without a seekable range yields null.
            mediaStatus?.liveSeekableRange?.let { seekableTimeRange ->
                TimeConverter.toSeconds(
                    seekableTimeRange.endTime -
                        seekableTimeRange.startTime,
                )
            }
        }
        else -> {
            MediaInfoUtils.streamDurationOf(mediaStatus?.mediaInfo)
        }
    }
    // Non-live streams report seekable start and end as 0.0.
    val seekableStart = if (MediaStatusHelper.isLive(mediaStatus)) {
        MediaStatusHelper.getSeekableStart(mediaStatus)
    } else {
        0.0
    }
    val seekableEnd = if (MediaStatusHelper.isLive(mediaStatus)) {
        MediaStatusHelper.getSeekableEnd(mediaStatus)
    } else {
        0.0
    }
    // Null track arguments keep the tracks already held in the state.
    val subtitle = subtitle ?: currentState.subtitle
    val audio = audio ?: currentState.audio

    // The live edge comes from the media info's absolute start time, with -1 skipped. It falls
    // back to a startAbsoluteTime field in the status custom data. Non-live streams get null.
    val liveEdgeTime = if (MediaStatusHelper.isLive(mediaStatus)) {
        val fromMediaInfo = mediaStatus?.mediaInfo?.let { mediaInfo ->
            mediaInfo
                .startAbsoluteTime
                .takeIf { absoluteStartTime -> absoluteStartTime != -1L }
                ?.let { absoluteStartTime ->
                    TimeConverter.toSeconds(absoluteStartTime)
                }
        }

        fromMediaInfo ?: mediaStatus?.customData?.parseStartAbsoluteTime()
    } else {
        null
    }

    // isCasting is true whenever any status exists, and isStalled mirrors the idle state.
    return currentState.copy(
        isCasting = isStatusAvailable,
        isPlaying = isPlaying,
        isPaused = isPaused,
        isStalled = isIdle,
        isBuffering = isBuffering,
        isMuted = isMuted,
        isLive = isLive,
        playerState = type,
        duration = time,
        streamDuration = streamDuration,
        hasContent = hasContent,
        seekableStart = seekableStart,
        seekableEnd = seekableEnd,
        subtitle = subtitle,
        audio = audio,
        liveEdgeTime = liveEdgeTime,
    )
}

internal fun RemoteMediaClient.getAudioTracks(): List<AudioTrack> {
    return MediaStatusHelper.getAudioTracks(mediaStatus)
}

private fun JSONObject.parseStartAbsoluteTime(): Double? {
    // optDouble returns NaN when the key is missing or not numeric, and that case becomes null.
    val raw = optDouble("startAbsoluteTime")
    return if (raw.isNaN()) null else raw
}

internal fun emitMediaError(eventEmitter: EventEmitter2, error: MediaError) {
    emitRemoteWarning(eventEmitter, error)
}

private fun emitRemoteWarning(eventEmitter: EventEmitter2, error: MediaError) {
    // Every receiver media error becomes a RemotePlaybackFailed warning whose message lists the
    // reason, the type and the detailed error code.
    eventEmitter.emit(
        PlayerEvent.Warning(
            code = PlayerWarningCode.RemotePlaybackFailed,
            message =
                """
        A media error occurred on the connected cast-compatible device:
        Reason: ${error.reason}
        Type: ${error.type}
        Detailed error code: ${error.detailedErrorCode}
        
        See https://developers.google.com/android/reference/com/google/android/gms/cast/MediaError for details.
        """.trimIndent(),
        ),
    )
}
