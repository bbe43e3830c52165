/*
 * Checks three things about offline content. OfflineContent must survive a parcel round trip with
 * its source config, DRM settings and subtitle tracks. Its files must lie under
 * rootFolder/contentID. OfflineStreamKey must keep its extra value through a parcel, since that
 * value sets the download priority. Each parcel test writes, rewinds the data position to zero and
 * reads back through CREATOR.
 */
package com.bitmovin.player.core.offline

import android.os.Parcel
import com.bitmovin.media3.common.StreamKey
import com.bitmovin.media3.exoplayer.offline.Download
import com.bitmovin.media3.exoplayer.offline.DownloadRequest
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.core.download.getDownloadPriority
import com.bitmovin.player.offline.OfflineContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfflineContentTest {
    /**
     * The track carries a role, so the equality check at the end also covers that nested role
     * list.
     */
    private val subtitle = SubtitleTrack(
        "http://127.0.0.1/en.vtt", "English", "en", true, "en", "text/vtt", roles = listOf(MediaTrackRole("urn:mpeg:dash:role:2011", "subtitle")),
    )

    @Test
    fun offlineContentComesBackFromItsParcelAsItWasWritten() {
        // Headers and the immediate request flag are set here so the last assertion can see
        // whether they come back from the parcel.
        val drmConfig = WidevineConfig("http://127.0.0.1/licence", httpHeaders = mapOf("x-token" to "t"))
            .apply { immediateLicenseRequest = true }
        val content = OfflineContent(
            "abc",
            "/offline",
            SourceConfig(
                "http://127.0.0.1/a.mpd",
                SourceType.Dash,
                posterSource = "http://127.0.0.1/poster.png",
                options = SourceOptions(12.0, TimelineReferencePoint.End),
                drmConfig = drmConfig,
                liveConfig = SourceLiveConfig(targetLatency = 4.0),
                subtitleTracks = listOf(subtitle),
                videoCodecPriority = listOf("hevc", "avc"),
            ),
        )
        val parcel = Parcel.obtain()
        content.writeToParcel(parcel, 0)
        // Without the rewind, createFromParcel would start reading where writing ended.
        parcel.setDataPosition(0)

        val read = OfflineContent.CREATOR.createFromParcel(parcel)

        assertEquals(listOf("abc", "/offline"), listOf(read.contentID, read.rootFolder))
        val config = read.sourceConfig
        assertEquals(listOf("http://127.0.0.1/a.mpd", SourceType.Dash, "http://127.0.0.1/poster.png"), listOf(config.url, config.type, config.posterSource))
        assertEquals(content.sourceConfig.options, config.options)
        assertEquals(listOf(subtitle), config.subtitleTracks)
        assertEquals(listOf("hevc", "avc"), config.videoCodecPriority)
        assertEquals(content.sourceConfig.liveConfig, config.liveConfig)
        // The cast only succeeds if the parcel keeps the concrete Widevine config type.
        val readDrm = config.drmConfig as WidevineConfig
        assertEquals(listOf("http://127.0.0.1/licence", mapOf("x-token" to "t"), true), listOf(readDrm.licenseUrl, readDrm.httpHeaders, readDrm.immediateLicenseRequest))
    }

    @Test
    fun theFilesOfOfflineContentLieInItsFolderUnderTheRootFolder() {
        val content = OfflineContent("abc", "/offline", SourceConfig("http://127.0.0.1/a.mpd", SourceType.Dash))

        // The content folder is the root folder joined with the content id.
        assertEquals("/offline/abc", getContentPath(content))
        // Each file is a fixed name inside the content folder, and thumb.vtt sits inside the thumb
        // directory.
        assertEquals(
            listOf("data", ".wctn", ".ctn", "abc-data", "state", ".drm", "thumb", "thumb/thumb.vtt").map { "/offline/abc/$it" },
            listOf(
                getDataFile(content), getWctnFile(content), getCtnFile(content), getContentDataFile(content),
                getStateFile(content), getDrmFile(content), getThumbnailDirectory(content), getThumbnailVttFile(content),
            ).map { it.path },
        )
    }

    @Test
    fun streamKeysKeepTheirExtraInTheParcelWhichDecidesTheDownloadPriority() {
        val parcel = Parcel.obtain()
        // The arguments are, in order, periodIndex, groupIndex, streamIndex and extra, as the next
        // assertion reads them back.
        OfflineStreamKey(1, 2, 3, 2).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val key = OfflineStreamKey.CREATOR.createFromParcel(parcel)

        assertEquals(listOf(1, 2, 3, 2), listOf(key.periodIndex, key.groupIndex, key.streamIndex, key.extra))
        // A key with extra 9 still equals the read key, so extra is kept in the parcel but takes
        // no part in equality.
        assertEquals(OfflineStreamKey(1, 2, 3, 9), key)
        // Builds a Download from a request with the given mime type and stream keys and asks it
        // for its priority.
        fun priority(mimeType: String, vararg keys: StreamKey) = Download(DownloadRequest(mimeType, keys.toList())).getDownloadPriority()
        // Traced: extra 2 gives 10, extra 1 gives 4, extra 3 gives 1, a plain StreamKey and an
        // empty key list both give 5, and text/vtt gives 1 even with the extra-2 key.
        assertEquals(
            listOf(10, 4, 1, 5, 5, 1),
            listOf(
                priority("video/mp4", key),
                priority("video/mp4", OfflineStreamKey(0, 0, 0, 1)),
                priority("video/mp4", OfflineStreamKey(0, 0, 0, 3)),
                priority("video/mp4", StreamKey(0, 0, 0)),
                priority("video/mp4"),
                priority("text/vtt", key),
            ),
        )
    }
}
