/*
 * Reads a receiver's MediaStatus through null-tolerant checks. A null status makes the four player
 * state tests false and the player state unknown. Missing media info makes the track lists empty,
 * and a missing live seekable range gives bounds of 0.0. Range times are converted to seconds by
 * TimeConverter.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.util.TimeConverter
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack

/**
 * Reads a cast receiver's media status; a null status (no media) is idle of nothing. Times are in
 * seconds.
 */
internal object MediaStatusHelper {
    fun isPlaying(mediaStatus: MediaStatus?) = mediaStatus?.playerState == MediaStatus.PLAYER_STATE_PLAYING

    fun isPaused(mediaStatus: MediaStatus?) = mediaStatus?.playerState == MediaStatus.PLAYER_STATE_PAUSED

    fun isIdle(mediaStatus: MediaStatus?) = mediaStatus?.playerState == MediaStatus.PLAYER_STATE_IDLE

    fun isBuffering(mediaStatus: MediaStatus?) = mediaStatus?.playerState == MediaStatus.PLAYER_STATE_BUFFERING

    fun hasContent(mediaStatus: MediaStatus?) = mediaStatus?.mediaInfo != null

    fun isLive(mediaStatus: MediaStatus?) = mediaStatus?.mediaInfo?.streamType == MediaInfo.STREAM_TYPE_LIVE

    /**
     * A live stream without a seekable range has no bounds.
     */
    fun isUnbounded(mediaStatus: MediaStatus?) = mediaStatus?.liveSeekableRange == null

    /**
     * Falls back to PLAYER_STATE_UNKNOWN when the status is null, so callers always get an Int.
     */
    fun getPlayerState(mediaStatus: MediaStatus?) = mediaStatus?.playerState ?: MediaStatus.PLAYER_STATE_UNKNOWN

    fun getDuration(mediaStatus: MediaStatus?): Double? = MediaInfoUtils.streamDurationOf(mediaStatus?.mediaInfo)

    /**
     * Without a seekable range, both this and getSeekableEnd give 0.0, which cannot be told apart
     * from a range that really starts at zero.
     */
    fun getSeekableStart(mediaStatus: MediaStatus?): Double =
        mediaStatus?.liveSeekableRange?.let { TimeConverter.toSeconds(it.startTime) } ?: 0.0

    fun getSeekableEnd(mediaStatus: MediaStatus?): Double =
        mediaStatus?.liveSeekableRange?.let { TimeConverter.toSeconds(it.endTime) } ?: 0.0

    /**
     * The text tracks of the media, each under its cast track id.
     */
    fun getSubtitleTracks(mediaStatus: MediaStatus?): List<SubtitleTrack> =
        tracksOf(mediaStatus, MediaTrack.TYPE_TEXT).map {
            // The cast track's numeric id becomes the track id as a string, e.g. 3 becomes "3";
            // the other values come straight from the cast track.
            SubtitleTrack(it.contentId, it.name, it.id.toString(), false, it.language, it.contentType)
        }

    fun getAudioTracks(mediaStatus: MediaStatus?): List<AudioTrack> =
        tracksOf(mediaStatus, MediaTrack.TYPE_AUDIO).map {
            AudioTrack(it.contentId, it.name, it.id.toString(), false, it.language)
        }

    /**
     * A null status, null media info or null track list each yield an empty list before filtering
     * by the cast track type.
     */
    private fun tracksOf(mediaStatus: MediaStatus?, type: Int): List<MediaTrack> =
        mediaStatus?.mediaInfo?.mediaTracks.orEmpty().filter { it.type == type }
}
