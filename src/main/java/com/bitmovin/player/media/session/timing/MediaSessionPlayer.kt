/*
 * Adapts a Bitmovin Player into a Media3 SimpleBasePlayer so a media session can read and control
 * it. On construction it subscribes one listener to the event types listed by PlaybackTimeUtils.
 * Each event updates the finished flag and invalidates state, after which Media3 calls getState to
 * rebuild a snapshot with a playlist of at most one item. Play, pause and seek requests are
 * forwarded to the player, returning futures that complete on the next matching player event.
 * removeListeners detaches the wrapper when it is replaced or released.
 */
package com.bitmovin.player.media.session.timing

import android.os.Looper
import androidx.annotation.OptIn
import com.bitmovin.media3.common.MediaItem
import com.bitmovin.media3.common.SimpleBasePlayer
import com.bitmovin.media3.common.util.UnstableApi
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.Source
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.bitmovin.media3.common.Player as Media3Player

/**
 * Media3 [SimpleBasePlayer] that mirrors the state of a Bitmovin [Player].
 */
@OptIn(UnstableApi::class)
internal class MediaSessionPlayer(
    bitmovinPlayer: Player,
    applicationLooper: Looper,
) : SimpleBasePlayer(applicationLooper) {

    private val player: Player
    /**
     * A single stored lambda is passed to both on and off; removeListeners could not unsubscribe a
     * newly created lambda.
     */
    private val eventListener: (Event) -> Unit = { event ->
        updateStateFromEvent(event)
        invalidateState()
    }
    private var destroyed = false
    /**
     * Set by PlaybackFinished and cleared by Play; while true, getPlaybackState reports ENDED.
     */
    private var playbackFinished = false

    /**
     * Only these five commands are advertised to the session.
     */
    private val availableCommands: Media3Player.Commands = Media3Player.Commands.Builder()
        .add(Media3Player.COMMAND_PLAY_PAUSE)
        .add(Media3Player.COMMAND_GET_METADATA)
        .add(Media3Player.COMMAND_GET_TIMELINE)
        .add(Media3Player.COMMAND_GET_CURRENT_MEDIA_ITEM)
        .add(Media3Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
        .build()

    init {
        this.player = bitmovinPlayer
        PlaybackTimeUtils.getPlayerEventTypes().forEach {
            player.on(it, eventListener)
        }
    }

    override fun getState(): State {
        // The playlist is empty until the current source reaches LoadingState.Loaded.
        val mediaItems = listOfNotNull(getCurrentMediaItemData(player))

        // playWhenReady is read from isPlaying, so it follows actual playback, and its reason is
        // always reported as a user request.
        return State.Builder()
            .setAvailableCommands(availableCommands)
            .setPlaybackState(getPlaybackState(player, mediaItems))
            .setPlayWhenReady(
                player.isPlaying,
                Media3Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST,
            )
            .setContentPositionMs(PlaybackTimeUtils.getPositionMillis(player))
            .setPlaylist(mediaItems)
            .build()
    }

    override fun handleSeek(mediaItemIndex: Int, positionMs: Long, seekCommand: Int): ListenableFuture<*> {
        // Only in-item seeks are advertised, so any other seek command throws here.
        if (seekCommand != Media3Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
            throw IllegalStateException("Unsupported seek command: $seekCommand")

        if (player.isLive) {
            // The position is clamped to the max time shift and turned into an offset from the
            // live edge. If getMaxTimeShift returns 60, seeking to 45000 ms shifts by 45 - 60 =
            // -15, and 90000 ms clamps to an offset of 0.
            val absPos = minOf(positionMs.millisToSeconds(), PlaybackTimeUtils.getMaxTimeShift(player))
            // The future is registered before timeShift runs, so a TimeShifted event fired during
            // that call is still caught.
            val future = createEventFuture(PlayerEvent.TimeShifted::class.java)
            player.timeShift(absPos - PlaybackTimeUtils.getMaxTimeShift(player))
            return future
        }

        // Registered before seek is called, for the same reason as the TimeShifted future above.
        val future = createEventFuture(PlayerEvent.Seeked::class.java)
        player.seek(positionMs.millisToSeconds())

        return future
    }

    /**
     * Uses next, a one-shot subscription, so the future completes with null on the first event of
     * that type, whichever call caused it.
     */
    private fun <E : PlayerEvent> createEventFuture(eventClass: Class<E>): SettableFuture<Any?> {
        val settableFuture = SettableFuture.create<Any?>()
        player.next(eventClass, FutureEventListener(settableFuture))
        return settableFuture
    }

    private class FutureEventListener(private val future: SettableFuture<Any?>) : EventListener<PlayerEvent> {
        override fun onEvent(event: PlayerEvent) {
            future.set(null)
        }
    }

    override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
        if (playWhenReady) {
            player.play()
            // If play took effect synchronously the future is already done; otherwise it waits for
            // the next Playing event.
            return if(player.isPlaying) {
                Futures.immediateVoidFuture()
            } else {
                createEventFuture(PlayerEvent.Playing::class.java)
            }
        }
        player.pause()
        // Mirrors the play branch: the future is done at once if pause already applied, otherwise
        // it completes on the next Paused event.
        return if(player.isPaused) {
            Futures.immediateVoidFuture()
        } else {
            createEventFuture(PlayerEvent.Paused::class.java)
        }
    }

    fun removeListeners() {
        PlaybackTimeUtils.getPlayerEventTypes().forEach {
            player.off(it, eventListener)
        }
    }

    private fun toMediaItemData(source: Source): MediaItemData {
        // The config's hashCode is the item's uid, so two sources with equal configs get the same
        // uid.
        val builder = MediaItemData.Builder(source.config.hashCode())

        builder.setIsDynamic(PlaybackTimeUtils.isLiveSource(source))

        if (PlaybackTimeUtils.isLiveSource(source)) {
            // The duration of a live item is the maximum allowed time shift.
            builder.setDurationUs(toMicros(PlaybackTimeUtils.getMaxTimeShift(player)))
            builder.setWindowStartTimeMs(toMillis(PlaybackTimeUtils.getLiveEdgeOffset(player)))
            // The single period spans the same duration as the whole item.
            val periodData = toPeriodData(toMicros(PlaybackTimeUtils.getMaxTimeShift(player)))
            builder.setPeriods(listOf(periodData))
            // An empty live configuration, together with isDynamic, marks the item as live for
            // Media3.
            builder.setLiveConfiguration(MediaItem.LiveConfiguration.Builder().build())
        } else {
            builder.setDurationUs(PlaybackTimeUtils.toMicros(source.duration))
            val periodData = toPeriodData(PlaybackTimeUtils.toMicros(source.duration))
            builder.setPeriods(listOf(periodData))
        }

        // Every item, live or on demand, is reported as seekable.
        builder.setIsSeekable(true)

        builder.setMediaMetadata(PlaybackTimeUtils.getMediaMetadata(source))

        return builder.build()
    }

    private fun getCurrentMediaItemData(player: Player): MediaItemData? {
        // Any loading state other than Loaded yields null, which getState turns into an empty
        // playlist and STATE_IDLE.
        return player.source?.takeIf { it.loadingState == LoadingState.Loaded }?.let {
            toMediaItemData(it)
        }
    }

    private fun updateStateFromEvent(event: Event) {
        when (event) {
            is PlayerEvent.Play -> playbackFinished = false
            is PlayerEvent.PlaybackFinished -> playbackFinished = true
            is PlayerEvent.Destroy -> destroyed = true
        }
    }

    private fun getPlaybackState(player: Player, mediaItems: List<MediaItemData>): Int {
        // Checks run in order. A player that is both finished and stalled reports ENDED, and a
        // destroyed player reports IDLE even after finishing.
        return when {
            mediaItems.isEmpty() || player.isDestroyed -> Media3Player.STATE_IDLE
            playbackFinished -> Media3Player.STATE_ENDED
            player.isStalled -> Media3Player.STATE_BUFFERING
            else -> Media3Player.STATE_READY
        }
    }

    private fun toPeriodData(durationUs: Long): PeriodData {
        // Period uid 0 suffices because each item carries exactly one period.
        return PeriodData.Builder(0)
            .setDurationUs(durationUs)
            .build()
    }

    /**
     * Factory for creating [MediaSessionPlayer] instances.
     */
    fun interface PlayerWrapperFactory {
        fun create(player: Player, applicationLooper: Looper): MediaSessionPlayer

        companion object {
            /**
             * The constructor reference matches create's parameters, so the default factory simply
             * calls the MediaSessionPlayer constructor.
             */
            val default: PlayerWrapperFactory = PlayerWrapperFactory(::MediaSessionPlayer)
        }
    }
}
