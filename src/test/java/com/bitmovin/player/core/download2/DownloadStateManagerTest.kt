/*
 * Checks that DownloadStateManager writes its download state, task count and task weight to files,
 * so that a second instance over the same files reads them back. It also checks that reload()
 * clears them.
 */
package com.bitmovin.player.core.download2

import com.bitmovin.media3.exoplayer.offline.Download
import com.bitmovin.player.core.source.DownloadManagerState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadStateManagerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun eachDownloadsStateIsReadBackAfterARestart() {
        // Both managers use the same three files under the temporary folder, so the second one
        // sees what the first one wrote.
        fun newManager() = DownloadStateManager(File(folder.root, "abc/.ctn"), File(folder.root, "abc/.wctn"), File(folder.root, "abc/state"))
        val state = DownloadManagerState(mapOf("abc-0.0.0" to Download.STATE_COMPLETED, "abc-0.1.0" to Download.STATE_DOWNLOADING))
        newManager().apply {
            updateState(state)
            // Two increments give a task count of 2, and the weight 5 is added once, matching the
            // expected [state, 2, 5].
            incrementTaskCount()
            incrementTaskCount()
            addTaskWeight(5)
        }

        val restarted = newManager()

        assertEquals(listOf(state, 2, 5), listOf(restarted.state, restarted.taskCount, restarted.taskWeight))
        restarted.reload()
        // After reload, the restarted instance reports an empty state with zero count and zero
        // weight, not the stored values.
        assertEquals(listOf(DownloadManagerState(), 0, 0), listOf(restarted.state, restarted.taskCount, restarted.taskWeight))
    }
}
