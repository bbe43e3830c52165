package com.bitmovin.player.core.analytics

import android.os.Looper
import android.os.SystemClock
import com.bitmovin.media3.common.Player
import com.bitmovin.media3.common.Tracks
import com.bitmovin.media3.exoplayer.analytics.AnalyticsListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The engine's analytics collector: it hears the engine's player events and hands each to the
 * analytics listeners, with the time and the window it happened in.
 */
internal class AnalyticsCollector : com.bitmovin.media3.exoplayer.analytics.AnalyticsCollector {
    private val listeners = CopyOnWriteArraySet<AnalyticsListener>()
    private var player: Player? = null

    override fun addListener(listener: AnalyticsListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: AnalyticsListener) {
        listeners.remove(listener)
    }

    override fun setPlayer(player: Player, looper: Looper) {
        this.player = player
    }

    override fun release() {
        listeners.clear()
        player = null
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        val eventTime = currentEventTime()
        listeners.forEach { it.onPlayWhenReadyChanged(eventTime, playWhenReady, reason) }
    }

    override fun onTracksChanged(tracks: Tracks) {
        val eventTime = currentEventTime()
        listeners.forEach { it.onTracksChanged(eventTime, tracks) }
    }

    /**
     * Now, in the window that plays; events of the player as a whole belong to no period.
     */
    private fun currentEventTime(): AnalyticsListener.EventTime {
        val timeline = player?.currentTimeline ?: com.bitmovin.media3.common.Timeline.EMPTY
        val windowIndex = player?.currentMediaItemIndex ?: 0
        return AnalyticsListener.EventTime(SystemClock.elapsedRealtime(), timeline, windowIndex, null, timeline, windowIndex)
    }
}
