/*
 * Checks two pure mappings of the cast layer. The first turns a source config's subtitle tracks
 * into cast text tracks through withSubtitleLabels and toMediaTracks. The second turns a
 * receiver's MediaStatus into the player's cast PlayerState, with each toPlayerState call starting
 * from the previous state.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.LabelingConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.casting.PlayerState
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLiveSeekableRange
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CastMediaMapperTest {
    private val english = SubtitleTrack(
        "http://127.0.0.1/en.vtt?token=1", "English", "en", true, "en",
        roles = listOf(MediaTrackRole("urn:mpeg:dash:role:2011", "main"), MediaTrackRole("urn:x", "other")),
    )
    private val forced = SubtitleTrack("http://127.0.0.1/fr.ttml", "Français", "fr", false, "fr", "application/ttml+xml", isForced = true)
    /**
     * The label function names only forced tracks; for any other track it yields null, and that
     * track keeps its own label.
     */
    private val config = SourceConfig(
        "http://127.0.0.1/a.m3u8",
        SourceType.Hls,
        subtitleTracks = listOf(english, forced),
        labelingConfig = LabelingConfig(subtitleLabel = { track -> "Subtitles (${track.language})".takeIf { track.isForced } }),
    )

    @Test
    fun aSourceConfigsSubtitlesBecomeCastTextTracksWithTheirLabels() {
        val tracks = withSubtitleLabels(config.subtitleTracks, config).toMediaTracks()

        // Track ids are the positions in the list, starting at 0.
        assertEquals(listOf(0L, 1L), tracks.map { it.id })
        assertEquals(listOf(MediaTrack.TYPE_TEXT to MediaTrack.SUBTYPE_SUBTITLES), tracks.map { it.type to it.subtype }.distinct())
        assertEquals(listOf("English", "Subtitles (fr)"), tracks.map { it.name })
        assertEquals(listOf(english.url, forced.url), tracks.map { it.contentId })
        assertEquals(listOf("en", "fr"), tracks.map { it.language })
        // English has no mime type set yet maps to text/vtt; the forced track keeps the type it
        // was given.
        assertEquals(listOf("text/vtt", "application/ttml+xml"), tracks.map { it.contentType })
        // Of English's two roles only "main" under the DASH role scheme is kept, and a forced
        // track gets the forced_subtitle role.
        assertEquals(listOf(listOf("main"), listOf("forced_subtitle")), tracks.map { it.roles })
        // When no track gets a new label, the same instance comes back.
        assertSame(english, withSubtitleLabels(listOf(english), config).single())
    }

    @Test
    fun theReceiversMediaInfoBecomesThePlayersCastState() {
        val live = MediaInfo.Builder("http://127.0.0.1/live.m3u8").setStreamType(MediaInfo.STREAM_TYPE_LIVE)
        // A live stream with a seekable range from 30,000 to 90,000 ms.
        val boundedLive = MediaStatus.Builder()
            .setPlayerState(MediaStatus.PLAYER_STATE_PLAYING)
            .setMediaInfo(live.setStartAbsoluteTime(1_700_000_000_000).build())
            .setLiveSeekableRange(MediaLiveSeekableRange.Builder().setStartTime(30_000).setEndTime(90_000).build())
            .build()
        val unboundedLive = MediaStatus.Builder()
            .setPlayerState(MediaStatus.PLAYER_STATE_BUFFERING)
            .setMediaInfo(MediaInfo.Builder("http://127.0.0.1/live.m3u8").setStreamType(MediaInfo.STREAM_TYPE_LIVE).build())
            .setCustomData(JSONObject().put("startAbsoluteTime", 1_700_000_000.5))
            .build()
        val vod = MediaStatus.Builder()
            .setPlayerState(MediaStatus.PLAYER_STATE_PAUSED)
            .setMute(true)
            .setMediaInfo(MediaInfo.Builder("http://127.0.0.1/a.mp4").setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setStreamDuration(125_500).build())
            .build()
        val current = PlayerState(subtitle = english, duration = 10.0)

        val bounded = toPlayerState(current, boundedLive, null, null, null)
        val unbounded = toPlayerState(current, unboundedLive, null, null, null)
        val paused = toPlayerState(current, vod, forced, null, null)
        val ended = toPlayerState(paused, null, null, null, 5.0)

        // The range becomes 30 and 90 seconds and a 60-second stream duration, and the start time
        // of 1_700_000_000_000 ms becomes 1_700_000_000.0 seconds.
        assertEquals(listOf(true, true, false, 60.0, 30.0, 90.0, 1_700_000_000.0), bounded.run { listOf(isCasting, isPlaying, isLive, streamDuration, seekableStart, seekableEnd, liveEdgeTime) })
        // Without a seekable range the stream duration is infinite, and the live edge time comes
        // from the startAbsoluteTime in the custom data, which is already in seconds.
        assertEquals(listOf(true, true, Double.POSITIVE_INFINITY, 1_700_000_000.5), unbounded.run { listOf(isBuffering, isLive, streamDuration, liveEdgeTime) })
        // The stream duration of 125,500 ms becomes 125.5 seconds; the subtitle passed in replaces
        // English, while the duration of 10.0 is carried over from the current state.
        assertEquals(listOf(true, true, false, 125.5, 0.0, null, forced, 10.0), paused.run { listOf(isPaused, isMuted, isLive, streamDuration, seekableEnd, liveEdgeTime, subtitle, duration) })
        // A null status ends casting and content, but muting and the subtitle are kept from the
        // previous state, and the duration comes from the last argument.
        assertEquals(listOf(false, false, true, 5.0, forced), ended.run { listOf(isCasting, hasContent, isMuted, duration, subtitle) })
    }
}
