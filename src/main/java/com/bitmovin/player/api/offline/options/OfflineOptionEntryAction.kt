package com.bitmovin.player.api.offline.options

/**
 * What the app asks for an offline option entry: to download it or to delete it.
 */
enum class OfflineOptionEntryAction {
    Download,
    Delete,
}
