/*
 * Keeps this source's window information in the source store in step with the player timeline. On
 * each timeline change it finds this source's window, maps it, and dispatches the result as a
 * store action. The listener registers itself with the player when it is built, so dispose must be
 * called to unregister it.
 */
package com.bitmovin.player.core.timeline

import com.bitmovin.media3.common.Player
import com.bitmovin.media3.common.Timeline
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.event.SourceEventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.exoplayer.findWindow
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.sourcestate.SourceStore

internal class DvrWindowListener(
    private val sourceId: String,
    private val store: SourceStore,
    private val eventEmitter: SourceEventEmitter,
    private val exoPlayer: ExoPlayerAdapter,
) : Disposable, Player.Listener {

    init {
        exoPlayer.addListener(this)
    }

    override fun dispose() {
        exoPlayer.removeListener(this)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        val existingWindowInfo = store.getState(SourceState::class, sourceId).windowInformation.value

        // A missing window, a placeholder window or a null mapping leaves the store unchanged. Any
        // exception thrown while finding or mapping the window is reported as a general source
        // error instead.
        val newWindowInfo = try {
            val window = timeline.findWindow(sourceId) ?: return
            if (window.isPlaceholder) return
            WindowMapper.mapWindow(window) ?: return
        } catch (exception: Exception) {
            eventEmitter.emit(
                SourceEvent.Error(
                    SourceErrorCode.General,
                    exception.message ?: "Unable to process DVR window",
                ),
            )
            return
        }

        // When window information is already stored, the new window is rebased onto the stored
        // session start times, so session-relative times keep the same origin across timeline
        // updates.
        val action = SourceAction.WindowInformationAction(
            sourceId,
            existingWindowInfo?.let { newWindowInfo.rebaseWindow(it.sessionStartTime, it.localSessionStartTime) } ?: newWindowInfo,
        )
        store.dispatch(action)
    }
}
