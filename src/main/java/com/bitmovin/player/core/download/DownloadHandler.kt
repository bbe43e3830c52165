package com.bitmovin.player.core.download

import android.content.Context
import android.net.Uri
import android.os.HandlerThread
import com.bitmovin.media3.common.StreamKey
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.datasource.DefaultHttpDataSource
import com.bitmovin.media3.exoplayer.DefaultRenderersFactory
import com.bitmovin.media3.exoplayer.RenderersFactory
import com.bitmovin.media3.exoplayer.offline.Download
import com.bitmovin.media3.exoplayer.offline.DownloadHelper
import com.bitmovin.media3.exoplayer.offline.DownloadRequest
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.core.deficiency.WarningCallback
import com.bitmovin.player.core.download2.DownloadStateManager
import com.bitmovin.player.core.offline.OfflineContentSerializer
import com.bitmovin.player.core.offline.getContentPath
import com.bitmovin.player.core.offline.getCtnFile
import com.bitmovin.player.core.offline.getDataFile
import com.bitmovin.player.core.offline.getStateFile
import com.bitmovin.player.core.offline.getWctnFile
import com.bitmovin.player.core.source.TrackState
import com.bitmovin.player.offline.OfflineContent
import java.io.File

/**
 * Downloads an offline content and keeps what it knows of it under rootFolder/contentID: the
 * content itself (its data file, written when the handler is prepared), and the state of each of
 * its downloads with the count of completed downloads (read back by a new handler of the content).
 * Subclasses say which downloads make up the content's options.
 */
internal abstract class DownloadHandler(
    protected val offlineContent: OfflineContent,
    private val userAgent: String,
    private val context: Context,
    protected val trackStateHandlerThread: HandlerThread,
    protected val rendererMimeType: String,
    protected val warningCallback: WarningCallback,
) {
    protected val uri: Uri = Uri.parse(offlineContent.sourceConfig.url)
    protected val rendererFactory: RenderersFactory = DefaultRenderersFactory(context)
    protected var mp4OptionState: OfflineOptionEntryState = OfflineOptionEntryState.NotDownloaded
    private var subtitleOptionState: OfflineOptionEntryState = OfflineOptionEntryState.NotDownloaded
    private var downloadHelper: DownloadHelper? = null
    private val stateManager = DownloadStateManager(
        getCtnFile(offlineContent),
        getWctnFile(offlineContent),
        getStateFile(offlineContent),
    )

    /**
     * Called when the options of the content changed.
     */
    var onOptionsChanged: (() -> Unit)? = null

    /**
     * Makes the download helper of the content and writes the content's data file.
     */
    fun prepare() {
        downloadHelper = createDownloadHelper(DefaultHttpDataSource.Factory().setUserAgent(userAgent), context)
        File(getContentPath(offlineContent)).mkdirs()
        getDataFile(offlineContent).writeBytes(OfflineContentSerializer.serialize(offlineContent))
    }

    fun isPrepared(): Boolean = downloadHelper != null

    /**
     * The content as its data file keeps it.
     */
    fun readStoredContent(): OfflineContent =
        OfflineContentSerializer.deserialize(getDataFile(offlineContent).readBytes())

    /**
     * The count of completed downloads of the content.
     */
    fun completedTaskCount(): Int = stateManager.taskCount

    /**
     * The state of each download of the content, by download id.
     */
    protected fun getDownloadStatus(): Map<String, OfflineOptionEntryState> =
        stateManager.state.downloadStates.mapValues { OfflineOptionMapper.toOptionState(it.value) }

    /**
     * The tracks of an adaptive stream (with a stream key) are handled here.
     */
    protected fun isTrackStateSupported(trackState: TrackState): Boolean = trackState.streamKey != null

    open fun updateTrackStates(trackStates: Array<TrackState?>) = Unit

    open fun onDownloadUpdated(download: Download) {
        val previousState = stateManager.state.downloadStates[download.request.id]
        val downloadStates = stateManager.state.downloadStates + (download.request.id to download.state)
        stateManager.updateState(stateManager.state.copy(downloadStates = downloadStates))
        if (download.state == Download.STATE_COMPLETED && previousState != Download.STATE_COMPLETED) {
            stateManager.incrementTaskCount()
        }
    }

    open fun onDownloadRemoved(download: Download) {
        stateManager.updateState(stateManager.state.copy(downloadStates = stateManager.state.downloadStates - download.request.id))
    }

    /**
     * Returns whether the update of a subtitle download changed the subtitles' state.
     */
    protected fun updateSubtitleState(download: Download): Boolean {
        val newState = OfflineOptionMapper.mergeOptionState(subtitleOptionState, download.state)
        val changed = newState != subtitleOptionState
        subtitleOptionState = newState
        return changed
    }

    protected fun resetSubtitleState() {
        subtitleOptionState = OfflineOptionEntryState.NotDownloaded
    }

    protected fun notifyOptionsChanged() {
        onOptionsChanged?.invoke()
    }

    abstract fun getOptions(): OfflineContentOptions

    abstract fun resetOptionState()

    abstract fun createDownloadHelper(dataSourceFactory: DataSource.Factory, context: Context): DownloadHelper

    open fun getDeleteOptionEntries(offlineContentOptions: OfflineContentOptions): List<String> = emptyList()

    open fun getDownloadOptionEntries(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> = emptyList()

    /**
     * A download's id: the content's id and the stream key of what it loads.
     */
    protected fun createDownloadId(streamKey: StreamKey): String =
        "${offlineContent.contentID}-${streamKey.periodIndex}.${streamKey.groupIndex}.${streamKey.streamIndex}"
}
