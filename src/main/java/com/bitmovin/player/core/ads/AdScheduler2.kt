/*
 * Schedules, loads and plays ad items by watching player-store flows and player events. Coroutines
 * in one main scope all lead into refreshAdState: changes in playback time or state, changes to
 * the ad schedule, and the current source's window duration, which is kept in seekTimeFlow. That
 * duration also becomes the schedule's playhead and the time offset for checks on whether an item
 * is reached or due. refreshAdState loads due items, hands the first loaded item to the ad player,
 * then either plays due ads or recomputes isActive. Any source change after the first resets the
 * schedule, rescheduling handler, loader and player; release also removes the listeners and
 * cancels the scope.
 */
package com.bitmovin.player.core.ads

import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.playback.PlaybackSource
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.playback.PlaybackStateUtil
import com.bitmovin.player.core.state.CastState as CastState2
import com.bitmovin.player.core.util.TimeConverter
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class AdScheduler2(
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter2,
    coroutineScope: CoroutineScopeProvider,
    private val playerConfig: PlayerConfig,
    private val adLoader: AdLoader,
    private val adPlayer: AdPlayback,
    private var viewGroup: ViewGroup?,
    private val adSchedule: AdSchedule,
    private val adsReschedulingHandler: AdsReschedulingHandler,
    private val discardSeekedOverAdsHandler: SeekedOverAdsDiscarder,
    private val sourceProvider: SourceProvider,

) : AdScheduler3, AdBreakPlayback {

    /**
     * Becomes true only when not in play-due mode and some schedule item is reached at the store's
     * current time; playing due ads and reset set it back to false.
     */
    override var isActive = false
        private set

    private val scope = coroutineScope.createMainScope()
    private var scheduleJob: Job? = null
    /**
     * Window duration of the current source in seconds, or null when the source has no window
     * information.
     */
    private val seekTimeFlow = MutableStateFlow<Double?>(null)

    init {
        scope.launch {
           store.playbackState.playbackSource.flow.collect { source ->
               when (source){
                   is PlaybackSource.PlaybackSeekRequest -> {
                       // Both source ids must resolve; if either lookup returns null the seek
                       // request is skipped and nothing is discarded.
                       val fromSourceUrl = sourceProvider.getSourceById(source.from.sourceId) ?: return@collect
                       val toSourceUrl = sourceProvider.getSourceById(source.to.sourceId) ?: return@collect
                       discardSeekedOverAdsHandler.discard(
                           seekTimeFlow.value,
                           SeekPosition(fromSourceUrl, source.from.time ?: Double.MAX_VALUE),
                           SeekPosition(toSourceUrl, source.to.time ?: Double.MAX_VALUE)
                       )
                   }
                   // Playback driven by player events carries no seek positions, so nothing is
                   // discarded.
                   PlaybackSource.PlayerEventType-> return@collect
               }

            }
        }

        scope.launch {
            // Each emission of time or state refreshes ads. In Initial, neither loading nor
            // playing happens; any other state loads due ads, but only active states or Finished
            // also play them.
            combine(store.playbackState.currentTime.flow, store.playbackState.state.flow) { currentTime, playbackState ->
                val isPlaying = PlaybackStateUtil.isActiveState(playbackState) || playbackState == PlaybackState.Finished
                val shouldLoadAds = isPlaying || playbackState != PlaybackState.Initial
                refreshAdState(currentTime = currentTime, playDue = isPlaying, loadDue = shouldLoadAds)
            }.collect()
        }

        scope.launch {
            // collectLatest drops the previous source's window collection when the id changes, and
            // distinctUntilChanged keeps an unchanged duration from being emitted again.
            store.playbackState.sourceId.flow.collectLatest { sourceId ->
                store.getState(SourceState::class, sourceId).windowInformation.flow.map { windowInformation ->
                    windowInformation?.let { TimeConverter.toSeconds(it.duration) }
                }.distinctUntilChanged().collect { timeFlow->
                    seekTimeFlow.emit(timeFlow)
                }
            }
        }

        scope.launch {
            seekTimeFlow.collect {
                // When no duration is known the schedule's playhead is set to -1.0.
                adSchedule.updatePlayhead(it ?: -1.0)
            }
        }

        scope.launch {
            // drop(1) skips the id present at start, so only a later switch of source clears ad
            // state.
            store.playbackState.sourceId.flow.drop(1).collect {
                reset()
            }
        }

        scope.launch {
            adSchedule.schedule.collect {
                // A schedule change plays and loads ads while playback is active, or while a wait
                // job from onPlaybackResumed has not yet completed.
                val playLoadedAds = PlaybackStateUtil.isActiveState(store.playbackState.state.value)
                refreshAdState(
                    currentTime = store.playbackState.currentTime.value,
                    playDue = playLoadedAds || scheduleJob?.isCompleted == false,
                    loadDue = playLoadedAds || scheduleJob?.isCompleted == false
                )
            }
        }

        eventEmitter.on(PlayerEvent.RenderFirstFrame::class, ::onRenderFirstFrame)
        eventEmitter.on(PlayerEvent.Seeked::class, ::onSeeked)
        eventEmitter.on(PlayerEvent.TimeShifted::class, ::onTimeShifted)
    }

    override fun release() {
        eventEmitter.off(::onRenderFirstFrame)
        eventEmitter.off(::onSeeked)
        eventEmitter.off(::onTimeShifted)

        scope.cancel()
        reset()
    }

    override fun attachViewGroup(adContainer: ViewGroup?) {
        viewGroup = adContainer
    }

    override fun onPlaybackResumed() {
        // A new wait job starts only if none exists or the last one finished; it completes once
        // the state first becomes active.
        if (scheduleJob?.isCompleted != false) {
            scheduleJob = scope.launch {
                store.playbackState.state.flow.first { PlaybackStateUtil.isActiveState(it) }
            }
        }
        refreshAdState(currentTime = store.playbackState.currentTime.value, playDue = true)
    }

    override fun scheduleAd(scheduledAdItem: AdPlaybackState) {
        adSchedule.addItem(scheduledAdItem)
    }

    fun reset() {
        adSchedule.clear()
        adsReschedulingHandler.clear()
        adLoader.reset()
        adPlayer.reset()
        isActive = false
    }

    private fun refreshAdState(
        currentTime: Double,
        playDue: Boolean,
        loadDue: Boolean = true,
    ) {
        // While casting nothing loads or plays; with discardAdsWhileCasting, items at the current
        // time are removed and the ad player is reset.
        if (CastState2.isCasting(store.playerState.castState.value)) {
            if (playerConfig.tweaksConfig.discardAdsWhileCasting) {
                adSchedule.removeItemsAt(currentTime, seekTimeFlow.value)
                adPlayer.reset()
            }
            return
        }

        // Due items load first, then the head of the schedule is handed over if loaded, and only
        // after that are due ads played.
        if (loadDue) loadDueAds(currentTime)
        playLoadedAd()

        if (playDue) {
            isActive = false
            return playDueAds(currentTime)
        }
        // Uses the store's current time rather than the passed currentTime.
        isActive = adSchedule.schedule.value.any {
                it.isReached(
                    positionSeconds = store.playbackState.currentTime.value,
                    timeOffsetSeconds = seekTimeFlow.value
                )
        }
    }

    private fun playLoadedAd() {
        // Only the first schedule item is checked; if its status isn't LOADED nothing is handed to
        // the player.
        adSchedule.schedule.value.firstOrNull()?.takeIf { it.isAdLoaded }?.run(adPlayer::onAdItemScheduled)
    }

    private fun loadDueAds(currentTime: Double) {
        adSchedule.schedule.value.forEach { item ->
             if (item.status == AdItemState.NOT_LOADED && item.isItemDue(currentTime, seekTimeFlow.value,bufferedPosition = getMaxAdDuration())) {
               if (item.shouldLoadAd) {
                   adLoader.loadAd(item)
               } else {
                   item.destroyAdItem()
               }
            }
        }
    }

    private fun playDueAds(currentTime: Double) {
        adSchedule.schedule.value.forEach { item ->
            if (item.isAdDue(currentTime)) {
                // A due item leaves the schedule before the ad player gets it, then the
                // rescheduling handler receives it.
                adSchedule.removeItem(item)
                adPlayer.loadAd(item)
                adsReschedulingHandler.reschedule(item)
            }
        }
    }

    private fun AdPlaybackState.destroyAdItem() {
        status = AdItemState.DESTROYED
        adSchedule.removeItem(this)
    }

    private val AdPlaybackState.isAdLoaded
        get() = status == AdItemState.LOADED

    private val AdPlaybackState.shouldLoadAd
        get() = playerConfig.advertisingConfig.shouldLoadAdItem.shouldLoadAdItem(
            adItemFlow.value.toAdItem()
        )

    private fun AdPlaybackState.isAdDue(position: Double): Boolean {
        val timeReached = isReached(
            positionSeconds = position,
            timeOffsetSeconds = seekTimeFlow.value
        )
        // An IMA source with loadWithBitmovin counts as interstitial; any other source type yields
        // false.
        val isInterstitial = (adItemFlow.value.sources[adIndex] as? AdSourceConfig.ImaAdSource)
            ?.loadWithBitmovin ?: false
        val isFullscreen = adHandler == AdSourceOrigin.Bitmovin || adHandler == AdSourceOrigin.Interstitial || isInterstitial
        // Bitmovin, Interstitial or interstitial IMA ads play without a view; others must also
        // match the current viewGroup.
        return timeReached && (isFullscreen || matchesView(viewGroup))
    }

    private fun getMaxAdDuration() : Double? {
       val sourceId = store.playbackState.sourceId.value
    // A failed state lookup gives null. Example: video end 30.0 and audio end 28.5 give 30.0; with
    // both ends null the result is null.
    return   runCatching { store.getState(SourceState::class, sourceId) }.getOrNull()?.let {
          listOfNotNull(it.bufferedVideoRange.value.end,it.bufferedAudioRange.value.end).maxOrNull()
        }
    }

    private fun onRenderFirstFrame(event: PlayerEvent.RenderFirstFrame) {
        refreshAdState(
            currentTime = store.playbackState.currentTime.value,
            playDue = PlaybackStateUtil.isActiveState(store.playbackState.state.value)
        )
    }

    /**
     * Seeks and time shifts both pass the window duration and the current position to the
     * rescheduling handler.
     */
    private fun onSeeked(event: PlayerEvent.Seeked) =
        adsReschedulingHandler.onSeek(seekTimeFlow.value, store.playbackState.currentTime.value)

    private fun onTimeShifted(event: PlayerEvent.TimeShifted) =
        adsReschedulingHandler.onSeek(seekTimeFlow.value, store.playbackState.currentTime.value)

}
