package com.bitmovin.player.api.offline.options

/**
 * The offline options of a content: the state of its download, the states of its other downloads
 * (by download id), and the action the app sets on it.
 */
class OfflineContentOptions(
    val state: OfflineOptionEntryState,
    val downloadStates: Map<String, OfflineOptionEntryState>,
) {
    var action: OfflineOptionEntryAction? = null
}
