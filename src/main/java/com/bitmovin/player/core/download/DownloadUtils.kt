/*
 * Gives each download a priority number and provides plain factories for the download tracker,
 * handler thread and handler, each of which only calls the matching constructor.
 */
package com.bitmovin.player.core.download

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.bitmovin.media3.exoplayer.offline.Download
import com.bitmovin.media3.exoplayer.offline.DownloadManager
import com.bitmovin.player.core.media.MimeTypes
import com.bitmovin.player.core.offline.OfflineStreamKey

internal fun Download.getDownloadPriority(): Int {
    if (request.mimeType == MimeTypes.SubtitleMimeType.WebVtt.mimeType()) {
        return 1
    }
    // Only the first stream key counts, and only if it is an OfflineStreamKey. Its extra value
    // maps as follows: 1 gives 4, 2 gives 10, 3 gives 1, and any other value, including a missing
    // key, gives 5.
    return when ((request.streamKeys.firstOrNull() as? OfflineStreamKey)?.extra) {
        1 -> 4
        2 -> 10
        3 -> 1
        else -> 5
    }
}

internal fun createDownloadTracker(downloadManager: DownloadManager, updateDownloadProgressInterval: Long): DownloadTracker {
    return DownloadTracker(downloadManager, updateDownloadProgressInterval)
}

internal fun createHandlerThread(name: String): HandlerThread {
    return HandlerThread(name)
}

internal fun createHandler(looper: Looper): Handler {
    return Handler(looper)
}
