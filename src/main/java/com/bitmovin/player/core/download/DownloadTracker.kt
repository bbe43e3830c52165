package com.bitmovin.player.core.download

import com.bitmovin.media3.exoplayer.offline.DownloadManager

/**
 * The download manager whose downloads are followed, and how often (ms) their progress is to be
 * updated. Nothing in the player reads the progress yet.
 */
internal class DownloadTracker(
    val downloadManager: DownloadManager,
    val updateDownloadProgressInterval: Long,
)
