/*
 * Turns seek and time-shift requests that appear in the store's playback source flow into
 * ExoPlayer seeks, and emits the matching player events. Collection runs in a main scope created
 * at construction and cancelled by dispose. A public request is remembered and announced with a
 * Seek or TimeShift event. When the playback source later changes to a PlayerEventType, the
 * remembered request's reason selects Seeked or TimeShifted, and the request is then cleared.
 * Private requests still seek but emit no Seek or TimeShift event of their own.
 */
package com.bitmovin.player.core.timeline

import com.bitmovin.media3.common.C.TIME_UNSET
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.exoplayer.PeriodUtils
import com.bitmovin.player.core.playback.PlaybackReason
import com.bitmovin.player.core.playback.PlaybackSource
import com.bitmovin.player.core.playback.PlaybackSource.PlaybackSeekRequest
import com.bitmovin.player.core.playback.SeekVisibility
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.source2.toSeekParameters
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.util.TimeConverter
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class SeekHandler(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter,
    private val sourceProvider: SourceProvider,
    private val exoPlayer: ExoPlayerAdapter,
    private val playbackTimeTranslator: PlaybackTimeTranslator,
) : Disposable {
    private val scope = coroutineScope.createMainScope()
    /**
     * The last public request, kept until the playback source moves on so that its completion
     * event can be emitted. Private requests never set it.
     */
    private var lastSeekRequest: PlaybackSeekRequest? = null

    init {
        store.playbackState.playbackSource.flow.onEach {
            processPlayheadModeChange(it)
        }.launchIn(scope)
    }

    private fun processPlayheadModeChange(playheadMode: PlaybackSource) {
        // Runs on every playback source change, before the request is handled.
        playbackTimeTranslator.syncFromStore()
        when (playheadMode) {
            is PlaybackSeekRequest -> dispatchSeekRequest(playheadMode)
            is PlaybackSource.PlayerEventType -> clearPendingSeek()
        }
    }

    private fun dispatchSeekRequest(seekRequest: PlaybackSeekRequest) {
        when (seekRequest.reason) {
            PlaybackReason.Seek -> applySeek(seekRequest)
            PlaybackReason.TimeShift -> applyTimeShift(seekRequest)
        }
    }

    private fun applySeek(seekRequest: PlaybackSeekRequest) {
        if (seekRequest.visibility == SeekVisibility.Public) {
            lastSeekRequest = seekRequest
            eventEmitter.emit(seekRequest.toSeekEvent())
        }
        // Throws when the target source has no window in the current timeline. By that point the
        // Seek event for a public request has already been emitted.
        val targetWindowIndex = PeriodUtils.findWindowIndex(exoPlayer.currentTimeline, seekRequest.to.sourceId)
            ?: throw IllegalStateException("No window index found for seek target ${seekRequest.to}")

        // A null target time is passed on as TIME_UNSET instead of a position.
        val targetTime = seekRequest.to.time?.let { targetTimeSeconds ->
            TimeConverter.toMilliseconds(targetTimeSeconds)
        } ?: TIME_UNSET

        exoPlayer.seekTo(targetWindowIndex, targetTime)
    }

    private fun applyTimeShift(seekRequest: PlaybackSeekRequest) {
        if (seekRequest.visibility == SeekVisibility.Public) {
            lastSeekRequest = seekRequest
            eventEmitter.emit(seekRequest.toTimeShiftEvent())
        }
        // Time shift works on the active source, and its window information is cast to
        // LiveWindowInformation2, so any other window type makes this cast throw.
        val sourceState = store.getState(SourceState::class, store.playbackState.activeSourceId.value)
        val sourceWindowInformation = sourceState.windowInformation.value as LiveWindowInformation2

        // SeekOffsetCalculator turns the requested seconds into the seek position, using the live
        // window and the primary source's type. A null time becomes TIME_UNSET.
        val seekPositionTime = seekRequest.to.time?.let { seekPositionSeconds ->
            SeekOffsetCalculator.calculateSeekOffset(
                seekPositionSeconds,
                sourceWindowInformation,
                sourceProvider.getPrimarySource().config.type
            )
        } ?: TIME_UNSET

        val seekParameters = seekRequest.seekMode?.toSeekParameters()

        if (seekParameters == null) {
            // Unlike applySeek, no window index is passed here.
            exoPlayer.seekTo(seekPositionTime)
        } else {
            exoPlayer.seekWithParameters(seekPositionTime, seekParameters)
        }
    }

    /**
     * A null time is reported as Double.MAX_VALUE, so a request without a target time shows
     * MAX_VALUE in the event.
     */
    private fun PlaybackSeekRequest.toSeekEvent() = PlayerEvent.Seek(
        from = SeekPosition(
            sourceProvider.getSourceById(this.from.sourceId),
            this.from.time ?: Double.MAX_VALUE
        ),
        to = SeekPosition(
            sourceProvider.getSourceById(this.to.sourceId),
            this.to.time ?: Double.MAX_VALUE
        )
    )

    /**
     * Handles null times the same way as toSeekEvent.
     */
    private fun PlaybackSeekRequest.toTimeShiftEvent() = PlayerEvent.TimeShift(
        this.from.time ?: Double.MAX_VALUE,
        this.to.time ?: Double.MAX_VALUE
    )

    /**
     * Only the last public request, if there is one, produces a completion event, and its reason
     * decides which one.
     */
    private fun clearPendingSeek() {
        when (lastSeekRequest?.reason) {
            PlaybackReason.Seek -> eventEmitter.emit(PlayerEvent.Seeked())
            PlaybackReason.TimeShift -> eventEmitter.emit(PlayerEvent.TimeShifted())
            null -> { /* no-op */ }
        }
        // Clearing the request stops a later PlayerEventType from emitting a second Seeked or
        // TimeShifted.
        lastSeekRequest = null
    }

    override fun dispose() {
        scope.cancel()
    }
}
