/*
 * Runs an OfflineOptionsHandler through one completed download in a temporary folder, then checks
 * that a fresh handler reads the same content back. The first handler is prepared and its options
 * marked for download. Its single request is then reported completed twice. A second handler built
 * from the same content must read the stored content, list the entry as downloaded after prepare
 * and count one completed task. Overwriting the stored data file with unreadable text must make
 * reading fail.
 */
package com.bitmovin.player.core.offline2

import android.os.HandlerThread
import com.bitmovin.media3.exoplayer.offline.Download
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.offline.OfflineContentSerializer
import com.bitmovin.player.core.offline.getDataFile
import com.bitmovin.player.offline.OfflineContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OfflineOptionsHandlerTest {
    /**
     * The rule gives each test a new folder and deletes it afterwards, so stored files never carry
     * over between runs.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun offlineContentIsWrittenUnderItsFolderAndReadBackByANewHandler() {
        val subtitle = SubtitleTrack("http://127.0.0.1/en.vtt", "English", "en", true, "en", "text/vtt")
        val content = OfflineContent(
            "abc",
            folder.root.path,
            SourceConfig(
                "http://127.0.0.1/a.mp4",
                SourceType.Progressive,
                drmConfig = WidevineConfig("http://127.0.0.1/licence"),
                subtitleTracks = listOf(subtitle),
            ),
        )
        // Each call builds a handler with a new HandlerThread and a callback that ignores both
        // arguments.
        fun newHandler() = OfflineOptionsHandler(content, "test", RuntimeEnvironment.getApplication(), HandlerThread("track-state")) { _, _ -> }
        val handler = newHandler()
        handler.prepare()
        val options = handler.getOptions().apply { action = OfflineOptionEntryAction.Download }
        // single fails the test unless the download action yields exactly one request.
        val request = handler.getDownloadOptionEntries(options).single()
        handler.onDownloadUpdated(Download(request, Download.STATE_COMPLETED))
        // A completion reported again counts once.
        handler.onDownloadUpdated(Download(request, Download.STATE_COMPLETED))

        val newHandler = newHandler()

        assertEquals(File(folder.root, "abc/data"), getDataFile(content))
        // Both the stored data file and the request's own data must deserialize to the same
        // content.
        for (read in listOf(newHandler.readStoredContent(), OfflineContentSerializer.deserialize(request.data))) {
            assertEquals(listOf("abc", folder.root.path, "http://127.0.0.1/a.mp4"), listOf(read.contentID, read.rootFolder, read.sourceConfig.url))
            assertEquals(listOf(subtitle), read.sourceConfig.subtitleTracks)
            assertEquals("http://127.0.0.1/licence", (read.sourceConfig.drmConfig as WidevineConfig).licenseUrl)
        }
        newHandler.prepare()
        assertEquals(mapOf(request.id to OfflineOptionEntryState.Downloaded), newHandler.getOptions().downloadStates)
        // The completion reported twice still counts as one task.
        assertEquals(1, newHandler.completedTaskCount())

        getDataFile(content).writeText("{not the stored form")
        // A handler built after the overwrite must throw IllegalArgumentException when it reads
        // the malformed file.
        assertThrows(IllegalArgumentException::class.java) { newHandler().readStoredContent() }
    }
}
