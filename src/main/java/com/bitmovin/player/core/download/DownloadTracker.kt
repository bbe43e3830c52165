package com.bitmovin.player.core.download

import com.bitmovin.media3.exoplayer.offline.DownloadManager

/**
 * Follows the downloads of a download manager, whose progress is updated every
 * updateDownloadProgressInterval milliseconds.
 */
internal class DownloadTracker(
    val downloadManager: DownloadManager,
    val updateDownloadProgressInterval: Long,
)
