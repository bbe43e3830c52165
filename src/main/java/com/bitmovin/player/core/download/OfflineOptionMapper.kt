package com.bitmovin.player.core.download

import com.bitmovin.media3.exoplayer.offline.Download
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState

/**
 * Maps the engine's download states to the states of offline option entries.
 */
internal object OfflineOptionMapper {
    fun toOptionState(downloadState: Int): OfflineOptionEntryState = when (downloadState) {
        Download.STATE_QUEUED, Download.STATE_DOWNLOADING, Download.STATE_RESTARTING -> OfflineOptionEntryState.Downloading
        Download.STATE_COMPLETED -> OfflineOptionEntryState.Downloaded
        Download.STATE_STOPPED -> OfflineOptionEntryState.Suspended
        Download.STATE_FAILED -> OfflineOptionEntryState.Failed
        else -> OfflineOptionEntryState.NotDownloaded
    }

    /**
     * The state of an entry after an update of its download: a download that is being removed
     * leaves the entry as it is (its removal resets it), any other gives its own state.
     */
    fun mergeOptionState(current: OfflineOptionEntryState, downloadState: Int): OfflineOptionEntryState =
        if (downloadState == Download.STATE_REMOVING) current else toOptionState(downloadState)

    fun toOfflineContentOptions(
        state: OfflineOptionEntryState,
        downloadStates: Map<String, OfflineOptionEntryState>,
    ) = OfflineContentOptions(state, downloadStates)

    fun getOptionEntryAction(offlineContentOptions: OfflineContentOptions): OfflineOptionEntryAction? =
        offlineContentOptions.action
}
