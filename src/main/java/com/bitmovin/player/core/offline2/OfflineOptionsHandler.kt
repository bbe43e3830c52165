/*
 * Handles downloads for content offered as a single MP4 option entry and passes WebVTT subtitle
 * downloads to the subtitle state helpers. It keeps one option state, fed by both track-state
 * updates and MP4 download updates, and getOptions reports that state together with the download
 * status. A requested Download or Delete action becomes an MP4 request or a deletion id. Both are
 * keyed on the fixed stream key (0, 0, 0), so every MP4 request and deletion uses the same id. MP4
 * updates that change the state notify listeners unless the download has completed.
 */
package com.bitmovin.player.core.offline2

import android.content.Context
import android.os.HandlerThread
import com.bitmovin.media3.common.StreamKey
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.exoplayer.offline.Download
import com.bitmovin.media3.exoplayer.offline.DownloadHelper
import com.bitmovin.media3.exoplayer.offline.DownloadRequest
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.core.deficiency.WarningCallback
import com.bitmovin.player.core.download.DownloadHandler
import com.bitmovin.player.core.download.OfflineOptionMapper
import com.bitmovin.player.core.playbackstate.DownloadHelperFactory
import com.bitmovin.player.core.media.MimeTypes
import com.bitmovin.player.core.media.matches
import com.bitmovin.player.core.offline.OfflineContentSerializer
import com.bitmovin.player.core.source.TrackState
import com.bitmovin.player.offline.OfflineContent

internal class OfflineOptionsHandler(
    offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    trackStateHandlerThread: HandlerThread,
    warningCallback: WarningCallback,
): DownloadHandler(
    offlineContent = offlineContent,
    userAgent = userAgent,
    context = context,
    trackStateHandlerThread = trackStateHandlerThread,
    rendererMimeType = MimeTypes.VideoMimeType.Mp4.mimeType(),
    warningCallback = warningCallback,
) {

    /**
     * Starts as NotDownloaded and returns to it when the MP4 download is removed or
     * resetOptionState is called.
     */
    private var optionState: OfflineOptionEntryState = OfflineOptionEntryState.NotDownloaded

    override fun updateTrackStates(trackStates: Array<TrackState?>) {
        for (trackState in trackStates.filterNotNull()) {
            // Only track states that the handler does not support feed the option state. When
            // several do, the last one in the array wins.
            if (!isTrackStateSupported(trackState)) {
                optionState = OfflineOptionMapper.toOptionState(trackState.downloadState)
            }
        }
    }

    override fun onDownloadUpdated(download: Download) {
        super.onDownloadUpdated(download)

        val optionStateChanged = when {
            download.request.mimeType.matches(MimeTypes.VideoMimeType.Mp4.mimeType()) -> {
                // The new state is merged from the previous option state and the Media3 download
                // state, so changed is true only when the merge moved the state.
                val newState = OfflineOptionMapper.mergeOptionState(optionState, download.state)
                val changed = newState != optionState

                mp4OptionState = OfflineOptionEntryState.NotDownloaded
                optionState = newState

                changed
            }
            // The subtitle helper's result decides whether listeners are notified.
            download.request.mimeType.matches(MimeTypes.SubtitleMimeType.WebVtt.mimeType()) -> {
                updateSubtitleState(download)
            }
            else -> false
        }

        if (optionStateChanged && download.state != Download.STATE_COMPLETED) {
            // Notify about option state changes, except when the download has completed
            notifyOptionsChanged()
        }
    }

    override fun onDownloadRemoved(download: Download) {
        super.onDownloadRemoved(download)
        // Removing the MP4 download resets both optionState and mp4OptionState to NotDownloaded.
        // Removals of other MIME types get only the base handling.
        when {
            download.request.mimeType.matches(MimeTypes.VideoMimeType.Mp4.mimeType()) -> {
                optionState = OfflineOptionEntryState.NotDownloaded
                mp4OptionState = optionState
            }
            download.request.mimeType.matches(MimeTypes.SubtitleMimeType.WebVtt.mimeType()) -> {
                resetSubtitleState()
            }
        }
    }

    override fun getOptions(): OfflineContentOptions {
        // Options are available only after preparation. Calling this earlier throws
        // IllegalStateException.
        if (!isPrepared()) {
            throw IllegalStateException("DownloadHandler not prepared")
        }

        val downloadStatus = getDownloadStatus()
        return OfflineOptionMapper.toOfflineContentOptions(optionState, downloadStatus)
    }

    override fun resetOptionState() {
        optionState = OfflineOptionEntryState.NotDownloaded
    }

    override fun createDownloadHelper(dataSourceFactory: DataSource.Factory, context: Context): DownloadHelper {
        return DownloadHelperFactory.create(uri, rendererFactory)
    }

    override fun getDeleteOptionEntries(offlineContentOptions: OfflineContentOptions): List<String> {
        val deleteItems = super.getDeleteOptionEntries(offlineContentOptions).toMutableList()
        // The MP4 entry is deleted by its fixed id, built from stream key (0, 0, 0), and is added
        // after whatever deletions the base class selects.
        if (OfflineOptionMapper.getOptionEntryAction(offlineContentOptions) == OfflineOptionEntryAction.Delete) {
            deleteItems.add(createDownloadId(StreamKey(0, 0, 0)))
        }
        return deleteItems
    }

    override fun getDownloadOptionEntries(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> {
        val downloadItems = super.getDownloadOptionEntries(offlineContentOptions).toMutableList()
        // The serialized offline content is attached to the MP4 request as its custom data.
        val offlineOptionData = OfflineContentSerializer.serialize(offlineContent)

        // A Download action appends one MP4 request after the base class's requests, using the
        // same fixed id that deletion uses.
        if (OfflineOptionMapper.getOptionEntryAction(offlineContentOptions) == OfflineOptionEntryAction.Download) {
            val request = DownloadRequest
                .Builder(createDownloadId(StreamKey(0, 0, 0)), uri)
                .setMimeType(MimeTypes.VideoMimeType.Mp4.mimeType())
                .setData(offlineOptionData)
                .build()

            downloadItems.add(request)
        }
        return downloadItems
    }
}
