package com.bitmovin.player.core.source

import com.bitmovin.player.core.json.JsonFormats
import java.io.File

/**
 * Keeps a download manager state as JSON in a file; without the file, the state is empty.
 */
internal class OfflineStateFileStore(private val file: File) {
    fun load(): DownloadManagerState =
        if (file.exists()) {
            JsonFormats.INSTANCE.strictJson.decodeFromString(DownloadManagerState.serializer(), file.readText())
        } else {
            DownloadManagerState()
        }

    fun save(state: DownloadManagerState) {
        file.parentFile?.mkdirs()
        file.writeText(JsonFormats.INSTANCE.strictJson.encodeToString(DownloadManagerState.serializer(), state))
    }

    fun clear() {
        file.delete()
    }
}
