/*
 * Keeps the download manager's offline state, a completed-task count and a completed-task weight
 * both in memory and in three files, and loads each one from its store at construction. Each
 * update changes the in-memory value first and then saves it. An IOException during a save is
 * caught and not rethrown, so memory can run ahead of what is on disk.
 */
package com.bitmovin.player.core.download2

import android.util.Log
import com.bitmovin.player.core.source.DownloadManagerState
import com.bitmovin.player.core.source.OfflineStateFileStore
import com.bitmovin.player.core.source.TaskCountFileStore
import java.io.File
import java.io.IOException

internal class DownloadStateManager(
    completedTasksFile: File,
    completedTaskWeightFile: File,
    offlineStateFile: File,
) {

    /**
     * Count and weight have separate locks. An increment and a weight addition can therefore run
     * at the same time, while each counter's read, change and save stay serialized.
     */
    private val taskCountLock = Object()
    private val taskWeightLock = Object()
    private val offlineStateStore = OfflineStateFileStore(offlineStateFile)
    private val taskCountStore = TaskCountFileStore(completedTasksFile)
    private val taskWeightStore = TaskCountFileStore(completedTaskWeightFile)

    var state: DownloadManagerState = offlineStateStore.load()
        private set
    var taskCount: Int = taskCountStore.load()
        private set
    var taskWeight: Int = taskWeightStore.load()
        private set

    // Clears the stored files and reads the values back from them
    fun reload() {
        offlineStateStore.clear()
        taskCountStore.clear()
        taskWeightStore.clear()
        // Loading starts only after all three clears, so the values read back come from the
        // cleared files.
        state = offlineStateStore.load()
        taskCount = taskCountStore.load()
        taskWeight = taskWeightStore.load()
    }

    fun updateState(state: DownloadManagerState) {
        // State updates take no lock, unlike the two counters.
        this.state = state
        try {
            offlineStateStore.save(state)
        } catch (ioException: IOException) {
            Log.d("Bitmovin", "Could not store download manager state")
            ioException.printStackTrace()
        }
    }

    fun incrementTaskCount() = synchronized(taskCountLock) {
        taskCount++
        saveTaskCount()
    }

    fun addTaskWeight(taskWeight: Int) = synchronized(taskWeightLock) {
        this.taskWeight += taskWeight
        saveTaskWeight()
    }

    private fun saveTaskCount() {
        try {
            taskCountStore.save(taskCount)
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }
    }

    private fun saveTaskWeight() {
        try {
            taskWeightStore.save(taskWeight)
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }
    }
}
