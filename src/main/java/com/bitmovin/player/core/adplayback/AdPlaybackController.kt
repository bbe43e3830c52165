/*
 * Plays one ad break at a time on a dedicated ad player. A suspend loop walks the break's ad slots
 * and reacts to events that arrive on a per-break channel. playAdBreak either takes state prepared
 * earlier by the preload controller or builds fresh state. It then activates the first unfinished
 * slot, asks the window loader to load it, and handles one event at a time: playback start, time
 * updates, playlist transitions, errors, inactivity and skip requests. Each handler returns a
 * ReloadState that decides whether the loop loads the next slot, waits, or stops. skip, pause and
 * resume are called from outside and act on the loop only through currentState and the channel.
 * The finally block always clears currentState and reports the break as finished.
 */
package com.bitmovin.player.core.adplayback

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.player.AdPlayer
import com.bitmovin.player.core.adevent.AdBreakState
import com.bitmovin.player.core.adevent.AdEvent2
import com.bitmovin.player.core.adevent.ProgressListener
import com.bitmovin.player.core.adevent.ProgressTracker
import com.bitmovin.player.core.ads2.AdEventSink
import com.bitmovin.player.core.ads2.AdScheduler
import com.bitmovin.player.core.ads2.createPlaybackError
import com.bitmovin.player.core.ads2.toSourceConfig
import com.bitmovin.player.core.ads3.AdEntityType
import com.bitmovin.player.core.ads3.TrackedLinearAd
import com.bitmovin.player.core.ads4.AdBreakPlayback
import com.bitmovin.player.core.ads4.AdBreakPlaybackResult
import com.bitmovin.player.core.ads4.AdBreakSession
import com.bitmovin.player.core.source2.SourceMapper
import kotlinx.coroutines.channels.Channel
import kotlin.math.max

/**
 * The default sourceFactory builds a Source from the ad's source config, or returns null when the
 * ad yields no config.
 */
internal class AdPlaybackController(
    private val adPlayer: AdPlayer,
    private val adEventSender: AdEventSink,
    private val adEventConsumer: ProgressTracker,
    private val adBreakEventConsumer: ProgressListener,
    private val preloadController: PlaylistPreloadController,
    private val adViewabilityTrackerLifecycle: AdScheduler,
    private val sourceFactory: (TrackedLinearAd) -> Source? = { ad ->
        ad.toSourceConfig()?.let { SourceMapper.createSource(it) }
    }
) : AdBreakPlayback {

    // A single slot controller is shared by the loop, by the preload controller (through start)
    // and by every SlotErrorHandler created here.
    private val playbackHandler = AdSlotController(
        adPlayer = adPlayer,
        adEventSender = adEventSender,
        adEventConsumer = adEventConsumer,
        adViewabilityTrackerLifecycle = adViewabilityTrackerLifecycle
    )

    // Set only while playAdBreak runs: it is assigned before the loop and cleared in its finally
    // block. start, pause, resume and skip use it to tell whether a break is active.
    private var currentState: PlaylistAdBreakPlaybackState? = null

    // Null when no break is running. handleTimeUpdate stops the break once an event time reaches
    // this limit.
    override val remainingPlayoutLimit: Double?
        get() = currentState?.accumulatedPlayoutTime

    // Succeeds only for a started current slot, when the policy is not Restricted and the player
    // time has reached skippableAfter. A missing skippableAfter becomes positive infinity, so that
    // ad is never skippable. For example, with skippableAfter 5.0 and currentTime 3.2, the call
    // warns and returns false.
    override fun skip(): Boolean {
        val state = currentState ?: return false
        val currentSlot = state.slotRegistry.currentSlot
        if (currentSlot.state != TaskState.Started) return false

        if (state.adState == AdEntityType.Restricted) {
            adEventSender.onWarning("Unable to skip ad: Skip policy is restricted.", PlayerWarningCode.AdvertisingGeneral)
            return false
        }

        val skippableAfter = currentSlot.ad.skippableAfter ?: Double.POSITIVE_INFINITY
        if (adPlayer.currentTime < skippableAfter) {
            adEventSender.onWarning("Unable to skip ad: Ad is not skippable.", PlayerWarningCode.AdvertisingGeneral)
            return false
        }

        // The result only says whether the request was queued; handleSkipRequest checks it again.
        // The channel is unlimited, so trySend fails only once the channel is closed. The recorded
        // slot index lets the loop reject the request if another slot became current in the
        // meantime.
        return state.eventChannel.trySend(
            SlotEvent.SkipRequested(
                playoutTime = adPlayer.currentTime,
                activeSlotIndex = currentSlot.index
            )
        ).isSuccess
    }

    override fun pause() {
        // When a preload exists but no break is playing, the call does nothing. In every other
        // case it pauses the ad player.
        if (currentState != null || !preloadController.hasState()) {
            adPlayer.pause()
        }
    }

    // Uses the same condition as pause, so while only preloaded state exists the player is not
    // started.
    override fun resume() {
        if (currentState != null || !preloadController.hasState()) {
            adPlayer.play()
        }
    }

    // Releases preloading only; a running break and the ad player are left as they are.
    override fun finish() {
        preloadController.release()
    }

    // Unlike finish, this also stops the active break and unloads the player. If playAdBreak is
    // still suspended, its finally block calls stopAdBreak again on its own reference to the
    // state.
    override fun release() {
        currentState?.stopAdBreak()
        currentState = null
        preloadController.dispose()
        adPlayer.unload()
    }

    // Does not play anything. It hands the session to the preload controller, together with the
    // state factory and the shared slot controller, so the state can be prepared ahead of
    // playAdBreak.
    override fun start(session: AdBreakSession) {
        if (currentState != null) {
            // An ad break is already playing
            return
        }

        preloadController.preloadSession(session, ::createFreshPlaybackState, playbackHandler)
    }

    override suspend fun playAdBreak(session: AdBreakSession): AdBreakPlaybackResult {
        // An empty ad list returns zero playout without sending any break events.
        if (session.adBreak.ads.isEmpty()) return AdBreakPlaybackResult(0.0)
        adEventSender.onAdBreakChanged(session.adBreak, session.scheduledAdItem.adItemFlow)
        adBreakEventConsumer.onProgress(AdBreakState.AdBreakStarted(session.adBreak))
        // If the ad break starts to be loaded we use this state instead of creating a new one
        val preloadedState = preloadController.takePreloadedState(session)
        val state = preloadedState ?: createFreshPlaybackState(session)
        currentState = state
        // Running means the preloaded player is already playing. Reload means handleAdChange must
        // load the first slot.
        var reloadState = initializeState(state, preloadedState)
        try {
            // Each pass makes the first unfinished slot current and activates it, loads it when in
            // Reload, and otherwise waits for one event. The loop ends on Stopped, when no
            // unfinished slot is left, or when the channel closes.
            while (reloadState != ReloadState.Stopped) {
                val slot = state.slotRegistry.firstUnfinishedSlot ?: break
                state.slotRegistry.currentSlot = slot
                playbackHandler.activateSlot(state = state, slot = slot)
                reloadState = handleAdChange(reloadState, state, slot)
                // Reload can only survive handleAdChange after a slot failed before playback.
                // Continuing skips the wait, so the next unfinished slot is tried at once.
                if (reloadState == ReloadState.Reload) {
                    continue
                }
                reloadState = awaitEventAndHandle(reloadState, state) ?: break
            }
        } finally {
            // Runs on normal exit, exception or cancellation. It clears the scheduled item's ad,
            // sends the finish events and frees currentState so that a later start is accepted.
            state.stopAdBreak()
            state.session.scheduledAdItem.ad = null
            adEventSender.onAdBreakFinished()
            adBreakEventConsumer.onProgress(AdBreakState.AdBreakFinished(state.session.adBreak))
            currentState = null
        }
        return AdBreakPlaybackResult(state.accumulatedPlayout)
    }

    private fun createFreshPlaybackState(session: AdBreakSession): PlaylistAdBreakPlaybackState {
        // Only TrackedLinearAd entries become slots; all other ad types in the break are dropped.
        val registry = AdSlotRegistry(session.adBreak.ads.filterIsInstance<TrackedLinearAd>(), sourceFactory)
        // The channel is unlimited, so neither skip nor the player relay is ever refused for lack
        // of room.
        val eventChannel = Channel<SlotEvent>(capacity = Channel.UNLIMITED)
        // The relay feeds ad player events into the same channel that skip writes to, and it is
        // subscribed in initializeState.
        val eventRelay = AdPlayerEventRelay(adPlayer, eventChannel)
        return PlaylistAdBreakPlaybackState(
            session = session,
            slotRegistry = registry,
            failureHandler = SlotErrorHandler(registry, playbackHandler, adEventSender),
            listenerRegistry = eventRelay,
            windowLoader = AdPlaybackController2(adPlayer, registry, eventRelay)
        )
    }

    private fun initializeState(
        state: PlaylistAdBreakPlaybackState,
        preloadedState: PlaylistAdBreakPlaybackState?
    ): ReloadState {
        // Subscribes for both fresh and preloaded state before the first slot is activated.
        state.listenerRegistry.subscribe()

        // When the preloaded state reports an active break, play resumes it and the first slot is
        // not loaded again.
        return if (isAdBreakActive(preloadedState)) {
            adPlayer.play()
            ReloadState.Running
        } else {
            ReloadState.Reload
        }
    }

    // Returns null once the event channel is closed
    private suspend fun awaitEventAndHandle(state: ReloadState, tracker: PlaylistAdBreakPlaybackState): ReloadState? {
        // Suspends until an event arrives. A closed channel yields null, which ends the loop.
        val event = tracker.eventChannel.receiveCatching().getOrNull() ?: return null
        return dispatchEvent(state, event, tracker)
    }

    private suspend fun dispatchEvent(
        state: ReloadState,
        event: SlotEvent,
        tracker: PlaylistAdBreakPlaybackState
    ): ReloadState = when (event) {
        // A handover from preloading ends the loop immediately.
        SlotEvent.PreloadingHandover -> ReloadState.Stopped
        is SlotEvent.Playing -> handleSessionStart(state, tracker)
        is SlotEvent.TimeChanged -> handleTimeUpdate(state, event, tracker)
        is SlotEvent.PlaylistTransition -> handleSeek(state, event, tracker)
        is SlotEvent.PlaybackFinished -> handleStopRequest(tracker)
        is SlotEvent.PlayerError -> handleAdError(state, tracker, event.error, source = null)
        is SlotEvent.SourceError -> handleAdError(state, tracker, event.error, event.source)
        is SlotEvent.Inactive -> handleInactive(state, tracker)
        is SlotEvent.SkipRequested -> handleSkipRequest(state, event, tracker)
    }

    // The Playing event starts the current slot; the ReloadState is left unchanged.
    private fun handleSessionStart(state: ReloadState, tracker: PlaylistAdBreakPlaybackState): ReloadState {
        playbackHandler.startPendingSlot(tracker, tracker.slotRegistry.currentSlot)
        return state
    }

    private suspend fun handleInactive(state: ReloadState, tracker: PlaylistAdBreakPlaybackState): ReloadState {
        // After an error, inactivity is expected, so it only triggers loading of the next
        // unfinished slot. Otherwise it is reported as a general error without a source.
        if (state == ReloadState.WaitingForInactive) {
            return ReloadState.Reload
        }

        val playerErrorEvent = PlayerEvent.Error(
            code = PlayerErrorCode.General,
            message = "Ad playback became inactive unexpectedly."
        )
        tracker.failureHandler.onError(tracker, playerErrorEvent, null, tracker.session.adSource)
        return if (state == ReloadState.Stopped) {
            state
        } else {
            ReloadState.Reload
        }
    }

    private suspend fun handleAdError(
        state: ReloadState,
        tracker: PlaylistAdBreakPlaybackState,
        playerErrorEvent: ErrorEvent,
        source: Source?
    ): ReloadState {
        // The error goes to the failure handler, and the loop then waits for the Inactive event
        // before reloading, unless it is already Stopped.
        tracker.failureHandler.onError(tracker, playerErrorEvent, source, tracker.session.adSource)
        return if (state == ReloadState.Stopped) {
            state
        } else {
            ReloadState.WaitingForInactive
        }
    }

    private suspend fun handleAdChange(
        state: ReloadState,
        tracker: PlaylistAdBreakPlaybackState,
        slot: AdSlot
    ): ReloadState {
        // Acts only in Reload. LoadRequested moves to Running, while FailedBeforePlayback recovers
        // the slot and keeps Reload, so the loop moves on.
        if (state == ReloadState.Reload) {
            when (val result = tracker.windowLoader.loadSlot(slot)) {
                is SlotLoadState.FailedBeforePlayback -> {
                    tracker.failureHandler.recoverSlot(tracker, result.slot, result.error, tracker.session.adSource)
                }

                is SlotLoadState.LoadRequested -> return ReloadState.Running
            }
        }
        return state
    }

    private suspend fun handleSeek(
        state: ReloadState,
        transitionEvent: SlotEvent.PlaylistTransition,
        tracker: PlaylistAdBreakPlaybackState
    ): ReloadState {
        // Both sources are mapped back to slots; either may be null when no slot owns that source.
        val playingSlot = tracker.slotRegistry.findSlotBySource(transitionEvent.event.from)
        val nextSlot = tracker.slotRegistry.findSlotBySource(transitionEvent.event.to)

        /**
         * Slots that have already finished playback, e.g. after skipping, are left untouched.
         */
        endAd(tracker, playingSlot)
        dismissAd(tracker, nextSlot)
        // The old source is dropped from the window before the window is topped up from the new
        // position.
        tracker.windowLoader.removeSource(transitionEvent.event.from)

        // When the target source has no slot, the window is filled from the registry's current
        // index.
        val activeIndex = nextSlot?.index ?: tracker.slotRegistry.currentIndex

        processActions(tracker, activeIndex)
        return state
    }

    private fun endAd(tracker: PlaylistAdBreakPlaybackState, slot: AdSlot?) {
        slot ?: return
        if (slot.state == TaskState.Finished) return
        if (slot.state == TaskState.Started) {
            // AdFinished is sent only for a started slot; a pending slot is finished without that
            // event.
            adEventSender.onAdFinished()
        }
        playbackHandler.finishSlot(tracker, slot, userInitiated = true)
    }

    private fun dismissAd(tracker: PlaylistAdBreakPlaybackState, slot: AdSlot?) {
        slot ?: return
        if (slot.state == TaskState.Finished) return
        // Makes the target slot current and activates it, unless it has already finished.
        tracker.slotRegistry.currentSlot = slot
        playbackHandler.activateSlot(tracker, slot)
    }

    private suspend fun processActions(
        tracker: PlaylistAdBreakPlaybackState,
        loadFrom: Int
    ) {
        var action = tracker.windowLoader.addSlot(loadFrom)
        // Each slot whose source is missing is recovered as a playback error, and addSlot is then
        // tried again. Any other result ends the loop.
        while (action is AddSlotResult.SourceMissing) {
            executeAction(tracker, action)
            action = tracker.windowLoader.addSlot(loadFrom)
        }
    }

    private suspend fun executeAction(
        tracker: PlaylistAdBreakPlaybackState,
        action: AddSlotResult.SourceMissing
    ) {
        tracker.failureHandler.recoverSlot(
            tracker,
            action.slot,
            action.slot.ad.createPlaybackError(),
            tracker.session.adSource
        )
    }

    private fun handleTimeUpdate(
        state: ReloadState,
        timeChangedEvent: SlotEvent.TimeChanged,
        tracker: PlaylistAdBreakPlaybackState
    ): ReloadState {
        val activeSlot = tracker.slotRegistry.currentSlot
        // A time of 0 does not count as start, so a pending slot starts on the first positive
        // time.
        if (activeSlot.state == TaskState.Pending && timeChangedEvent.event.time > 0) {
            playbackHandler.startPendingSlot(tracker, activeSlot)
        }
        // Keeps the maximum playout. For example, with playoutTime 12.0 and an event at 8.5, the
        // value stays 12.0.
        activeSlot.playoutTime = max(activeSlot.playoutTime, timeChangedEvent.event.time)

        val accumulatedPlayoutTime = tracker.accumulatedPlayoutTime
        // When the limit is reached, for example a limit of 30.0 and an event at 30.0, the slot is
        // finished, the player is unloaded and the break stops.
        if (accumulatedPlayoutTime != null && timeChangedEvent.event.time >= accumulatedPlayoutTime) {
            if (activeSlot.state == TaskState.Started) {
                adEventSender.onAdFinished()
            }
            playbackHandler.finishSlot(tracker, activeSlot, userInitiated = true)
            adPlayer.unload()
            return ReloadState.Stopped
        }
        return state
    }

    private fun handleStopRequest(tracker: PlaylistAdBreakPlaybackState): ReloadState {
        // A PlaybackFinished event ends the whole break after the current slot is finished.
        val activeSlot = tracker.slotRegistry.currentSlot
        if (activeSlot.state == TaskState.Started) {
            adEventSender.onAdFinished()
        }
        playbackHandler.finishSlot(tracker, activeSlot, userInitiated = true)
        return ReloadState.Stopped
    }

    private fun handleSkipRequest(
        state: ReloadState,
        skipEvent: SlotEvent.SkipRequested,
        tracker: PlaylistAdBreakPlaybackState
    ): ReloadState {
        val playingSlotIndex = tracker.slotRegistry.currentIndex
        // Rejects the request when the current slot changed after skip queued it.
        if (skipEvent.activeSlotIndex != playingSlotIndex) {
            adEventSender.onWarning(
                "Unable to skip ad: Active ad changed before processing skip request.",
                PlayerWarningCode.AdvertisingGeneral,
            )
            return state
        }

        val activeSlot = tracker.slotRegistry.currentSlot
        // The same index can refer to a slot that is no longer started, for example one already
        // finished by a transition.
        if (activeSlot.state != TaskState.Started) {
            /**
             * Skip requests are ignored unless the active ad has started.
             */
            return state
        }

        val skipState = tracker.adState
        // Any policy except Restricted, including null, records the skip time as playout and
        // finishes the slot before a next step is chosen.
        if (skipState != AdEntityType.Restricted) {
            adEventSender.onAdSkipped()
            adEventConsumer.addObserver(AdEvent2.AdSkipped(activeSlot.ad))
            activeSlot.playoutTime = max(activeSlot.playoutTime, skipEvent.playoutTime)
            playbackHandler.finishSlot(tracker, activeSlot, userInitiated = true)
        }

        val nextSlot: AdSlot?

        when (skipState) {
            AdEntityType.AdBreak -> {
                /**
                 * Skipping an ad break ends the whole break.
                 */
                adPlayer.unload()
                return ReloadState.Stopped
            }
            AdEntityType.Ad -> {
                nextSlot = tracker.slotRegistry.findSlotAfter(activeSlot.index)
            }
            AdEntityType.Restricted -> {
                // The policy can change after skip checked it, so Restricted is checked again here
                // and only warns.
                adEventSender.onWarning(
                    "Unable to skip ad: Skip policy is restricted.",
                    PlayerWarningCode.AdvertisingGeneral,
                )
                return state
            }
            null -> {
                nextSlot = tracker.slotRegistry.findSlotAfter(activeSlot.index)
            }
        }

        // A next slot with a source is played by seeking the playlist to it at 0.0. Without a
        // source, the player is unloaded and WaitingForInactive lets the following Inactive event
        // reload the next unfinished slot.
        return nextSlot?.let { runningSlot ->
            val nextSource = tracker.slotRegistry.resolveSource(runningSlot)
            if (nextSource == null) {
                adPlayer.unload()
                ReloadState.WaitingForInactive
            } else {
                adPlayer.playlist.seek(nextSource, 0.0)
                state
            }
        } ?: run {
            /**
             * If there is no next slot, the current ad break is finished.
             */
            adPlayer.unload()
            ReloadState.Stopped
        }
    }
}
