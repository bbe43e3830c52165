package com.bitmovin.player.api.offline.options

/**
 * Where the download of an offline option entry stands.
 */
enum class OfflineOptionEntryState {
    NotDownloaded,
    Downloading,
    Downloaded,
    Suspended,
    Failed,
}
