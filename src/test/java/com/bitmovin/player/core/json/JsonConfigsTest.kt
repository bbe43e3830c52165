/*
 * Round-trip tests for the serializers. PlayerConfig goes through PlayerConfigSerializer with the
 * player Json, SourceConfig goes through SourceConfigSerializer with the lenient Json, and error
 * events go through a polymorphic Event serializer. Some fields are left out of the comparison by
 * copying the original's values into the decoded config first; the source config is compared field
 * by field.
 */
package com.bitmovin.player.core.json

import com.bitmovin.player.api.BandwidthEstimationMode
import com.bitmovin.player.api.BandwidthMeterType
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.advertising.ima.ImaConfig
import com.bitmovin.player.api.advertising.ima.ImaUiType
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.ui.StyleConfig
import com.bitmovin.player.core.serialization.PlayerConfigSerializer
import com.bitmovin.player.core.serialization.SourceConfigSerializer
import kotlinx.serialization.PolymorphicSerializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonConfigsTest {
    @Test
    fun playerAndSourceConfigsGoToJsonAndBackEqual() {
        // Non-default tweaks, including an experimental bandwidth meter with a sliding-percentile
        // estimate, so the round trip has more than defaults to carry.
        val tweaks = TweaksConfig(
            timeChangedInterval = 1.0,
            bandwidthMeterType = BandwidthMeterType.Experimental(BandwidthEstimationMode.SlidingPercentile(10, 0.5), 1000, true),
        )
        val playerConfig = PlayerConfig(
            key = "key",
            styleConfig = StyleConfig(),
            playbackConfig = PlaybackConfig(isTimeShiftEnabled = false, videoCodecPriority = listOf("hevc")),
            advertisingConfig = AdvertisingConfig(ima = ImaConfig(preferredUiType = ImaUiType.Disabled), enableGaplessAdPlayback = true),
            tweaksConfig = tweaks,
        )
        val playerJson = JsonConfigs.playerJson()

        // Encodes to a JSON string and decodes that string again with the same Json instance.
        val readPlayerConfig = playerJson.decodeFromString(PlayerConfigSerializer, playerJson.encodeToString(PlayerConfigSerializer, playerConfig))

        assertEquals("key", readPlayerConfig.key)
        assertEquals(playerConfig.playbackConfig, readPlayerConfig.playbackConfig)
        val advertising = playerConfig.advertisingConfig
        // Copying the original's shouldLoadAdItem and shouldPlayAdBreak into the decoded config
        // leaves those two fields out of the equality check.
        assertEquals(advertising, readPlayerConfig.advertisingConfig.copy(shouldLoadAdItem = advertising.shouldLoadAdItem, shouldPlayAdBreak = advertising.shouldPlayAdBreak))
        // The same is done for retryPlaybackConfig, the only tweak left out of the check.
        assertEquals(tweaks, readPlayerConfig.tweaksConfig.copy(retryPlaybackConfig = tweaks.retryPlaybackConfig))

        val subtitle = SubtitleTrack("http://127.0.0.1/en.vtt", "English", "en", true, "en", "text/vtt")
        val sourceConfig = SourceConfig(
            "http://127.0.0.1/a.mpd",
            SourceType.Dash,
            posterSource = "http://127.0.0.1/poster.png",
            options = SourceOptions(startOffset = 12.0),
            drmConfig = WidevineConfig("http://127.0.0.1/licence", httpHeaders = mapOf("x-token" to "t")),
            subtitleTracks = listOf(subtitle),
            title = "Big Buck Bunny",
            description = "A rabbit's day",
        )
        val lenientJson = JsonFormats.INSTANCE.lenientJson
        val text = lenientJson.encodeToString(SourceConfigSerializer, sourceConfig)

        // Adds an unknown key at the start of the JSON object; decoding with the lenient format
        // still succeeds and ignores it.
        val readSourceConfig = lenientJson.decodeFromString(SourceConfigSerializer, text.replaceFirst("{", "{\"unknown\":1,"))

        // The plain fields are compared as two lists; subtitles and DRM are checked separately
        // below.
        assertEquals(
            listOf(sourceConfig.url, sourceConfig.type, sourceConfig.posterSource, sourceConfig.options, sourceConfig.title, sourceConfig.description),
            listOf(readSourceConfig.url, readSourceConfig.type, readSourceConfig.posterSource, readSourceConfig.options, readSourceConfig.title, readSourceConfig.description),
        )
        assertEquals(listOf(subtitle), readSourceConfig.subtitleTracks)
        val drm = readSourceConfig.drmConfig as WidevineConfig
        // The DRM config decodes as WidevineConfig with its license URL and headers kept.
        assertEquals(listOf("http://127.0.0.1/licence", mapOf("x-token" to "t")), listOf(drm.licenseUrl, drm.httpHeaders))
    }

    @Test
    fun playerAndSourceErrorsAsEventsReadBackAsTheirOwnClasses() {
        val json = JsonConfigs.playerJson()
        // The polymorphic serializer writes the concrete class into the JSON, so decoding yields
        // the concrete class and not just Event.
        val serializer = PolymorphicSerializer(Event::class)
        val events = listOf(PlayerEvent.Error(PlayerErrorCode.DecodingFailed, "decoding"), SourceEvent.Error(SourceErrorCode.Io, "io"))

        val read = events.map { json.decodeFromString(serializer, json.encodeToString(serializer, it)) }

        // These casts throw if the wrong class was read, for example a SourceEvent.Error where a
        // PlayerEvent.Error belongs.
        val playerError = read[0] as PlayerEvent.Error
        val sourceError = read[1] as SourceEvent.Error
        assertEquals(listOf(PlayerErrorCode.DecodingFailed, "decoding"), listOf(playerError.code, playerError.message))
        assertEquals(listOf(SourceErrorCode.Io, "io"), listOf(sourceError.code, sourceError.message))
    }
}
