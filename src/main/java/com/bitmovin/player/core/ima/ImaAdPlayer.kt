/*
 * Plays IMA ads by keeping a FIFO queue of ad items with at most one current item, and reacting to
 * each item's AdsManager events, which are collected on a main-thread coroutine scope. Items
 * arrive through loadAd or VMAP callbacks, are taken one at a time by playNextAd, and are started,
 * deferred until loaded, or discarded. Ad events move the item through break start, quartiles,
 * completion and break finish, pausing and resuming the main content around it. The current item,
 * the queue and several flags (adActive, contentPauseRequested, scheduleEnabled, released) are
 * shared across these paths. attachPlayerCallbacks should run before ads start so the start
 * callback is set, and release ends all work by cancelling the scope.
 */
package com.bitmovin.player.core.ima

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.advertising.ima.ImaUiElement
import com.bitmovin.player.api.advertising.ima.ImaUiType
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.player.AdPlayer
import com.bitmovin.player.core.ads.awaitLoadState
import com.bitmovin.player.core.ads.AdBreakPlayback
import com.bitmovin.player.core.ads.AdControls
import com.bitmovin.player.core.ads.toAdItem
import com.bitmovin.player.core.ads.AdItemListener
import com.bitmovin.player.core.ads.AdItemState
import com.bitmovin.player.core.ads.AdPlayback
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads.AdPlayerListener
import com.bitmovin.player.core.ads.InternalAdConfig
import com.bitmovin.player.core.ads.isErrorOrDestroyed
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.adevent.AdBreakState
import com.bitmovin.player.core.adevent.ProgressListener
import com.bitmovin.player.core.state.CastState
import com.bitmovin.player.core.cast.isActive
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.internal.ThreadingUtil
import com.bitmovin.player.core.source2.handleReplaceContentDuration
import com.bitmovin.player.core.source2.PlaybackService
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.timeline.LiveSynchronizer
import com.bitmovin.player.core.timeline.PlaybackTimeSource
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdsManager
import java.util.concurrent.LinkedBlockingQueue
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Implements AdPlayback and AdBreakPlayback on top of IMA AdsManager instances, which
 * adsComponentsProvider looks up per ad item; ad events reach it through adEventRelayProvider
 * flows, not through direct AdsManager listeners.
 */
internal class ImaAdPlayer(
    private val adPlayer: AdPlayer,
    private val store: PlayerStore,
    private val coroutineScope: CoroutineScopeProvider,
    private val eventEmitter: EventEmitter2,
    private val playerConfig: PlayerConfig,
    private val adConfig: InternalAdConfig,
    private val timeService: LiveSynchronizer,
    private val playbackTimeProvider: PlaybackTimeSource,
    private val playbackService: PlaybackService,
    private val mainContentControls: AdControls,
    private val eventSender: ImaAdEventSender,
    private val adEventRelayProvider: AdEventRelayProvider,
    private val adsComponentsProvider: AdsComponentsProvider,
    private val adBreakEventConsumer: ProgressListener
) : AdPlayback, AdBreakPlayback {

    /**
     * Runs every flow collector and load wait; release cancels it, which stops all of them at
     * once.
     */
    private val mainScope: CoroutineScope = coroutineScope.createMainScope("ImaPlayer")
    /**
     * Used by startAdsManager so that AdsManager.start runs on the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Pending items in arrival order; together with currentAdItem and adActive it decides isAd,
     * which in turn decides whether main content is resumed.
     */
    private val adItemQueue = LinkedBlockingQueue<AdPlaybackState>()
    /**
     * The single item being handled; playNextAd dequeues only while this is null, so clearing it
     * is what lets the queue advance.
     */
    private var currentAdItem: AdPlaybackState? = null
    private var adStartedCallback: AdStartedCallback? = null
    private var adPlayerListener: AdPlayerListener? = null
    private var adActive = false
    /**
     * Set true on STARTED and RESUMED and false on PAUSED; toggleAdPlayback pauses the ad when it
     * is true and resumes it when false, then flips it.
     */
    private var adPaused = false
    /**
     * Set by a CONTENT_PAUSE_REQUESTED event or setContentPauseRequested; finishAdBreak emits
     * break-finished events only while it is set, and discardCurrentAd discards an unstarted break
     * only while it is set.
     */
    private var contentPauseRequested = false
    private var released = false // set once this player has been released
    /**
     * Collector jobs per subscribed item; the key also blocks duplicate subscriptions, and
     * cancelAdItemJobs leaves the key in place, so a cancelled item is not subscribed again.
     */
    private val adItemJobs = mutableMapOf<AdPlaybackState, AdItemJobs>()

    /**
     * Calls arriving before the VMAP break has been fetched are ignored; afterwards the item is
     * put back in the queue and playback of the queue is attempted.
     */
    private val adItemListener = AdItemListener { scheduledAdItem, isVmapAdBreakFetched ->
        if (!isVmapAdBreakFetched) {
            return@AdItemListener
        }

        adActive = false
        enqueueAdItem(scheduledAdItem)
        playNextAd()
    }

    // when false, finishing an ad break does not start the next queued ad
    private var scheduleEnabled = true

    /**
     * Both subscriptions start at construction; a cast state of Connecting or Connected discards
     * the current ad through discardAdForCasting.
     */
    init {
        subscribeToPlayerEvents()

        mainScope.launch {
            store.playerState.castState.flow.collect { castState ->
                when (castState) {
                    CastState.Connecting, CastState.Connected -> discardAdForCasting()
                    else -> {/* Ignore else events */}
                }
            }
        }
    }

    override fun getDuration(): Double {
        return adPlayer.duration
    }

    /**
     * True while an ad is flagged active, an item is current or any item is queued, so main
     * content stays paused until all three are clear.
     */
    override fun isAd(): Boolean {
        return adActive || currentAdItem != null || adItemQueue.isNotEmpty()
    }

    /**
     * Does nothing when there is no current item or the provider has no AdsManager for it.
     */
    override fun pause() {
        adsManager(currentAdItem)?.pause()
    }

    override fun play() {
        adsManager(currentAdItem)?.resume()
    }

    /**
     * released is set first so that collectors delivering an event drop it; the current and all
     * queued items are then marked DESTROYED so awaiting code sees a terminal state.
     */
    override fun release() {
        released = true
        unsubscribeEvents()
        mainScope.cancel()
        currentAdItem?.status = AdItemState.DESTROYED
        destroyQueuedAds()
        adPlayerListener?.let { adPlayer.removeListener(it) }
    }

    /**
     * For a linear ad the item's ad reference is cleared right after skip, as COMPLETED and
     * SKIPPED events also do.
     */
    override fun skip() {
        currentAdItem?.let { adItem ->
            adsManager(adItem)?.let { adsManager ->
                adsManager.skip()
                if (adItem.ad?.isLinear == true) {
                    adItem.ad = null
                }
            }
        }
    }

    /**
     * Errored or destroyed items are dropped; an already LOADED item is subscribed at once so its
     * events arrive even before it becomes current, while other items are subscribed when
     * playNextAd dequeues them.
     */
    override fun loadAd(scheduledAdItem: AdPlaybackState) {
        if (scheduledAdItem.status.isErrorOrDestroyed) {
            return
        }

        if (scheduledAdItem.status == AdItemState.LOADED) {
            subscribeToAdItem(scheduledAdItem)
        }
        enqueueAdItem(scheduledAdItem)
        playNextAd()
    }

    /**
     * An item whose ad was created for a different view group is discarded and reported as a
     * warning; with no current item nothing happens.
     */
    override fun attachViewGroup(viewGroup: ViewGroup?) {
        currentAdItem?.let { currentAdItem ->
            if (!currentAdItem.matchesView(viewGroup)) {
                discardCurrentAd()
                eventEmitter.emit(
                    PlayerEvent.Warning(
                        code = PlayerWarningCode.AdDiscarded,
                        message = "Discarding current ad because the ad view group changed since the ad was loaded."
                    )
                )
            }
        }
    }

    /**
     * The old listener is removed only after the fields point at the new one, so the AdPlayer is
     * left with just the new listener registered.
     */
    fun attachPlayerCallbacks(videoPlayerCallback: ImaAdCoordinator, adStartedCallback: AdStartedCallback) {
        val oldAdPlayerCallback = adPlayerListener
        adPlayerListener = videoPlayerCallback
        this.adStartedCallback = adStartedCallback
        if (oldAdPlayerCallback != null) {
            adPlayer.removeListener(oldAdPlayerCallback)
        }
        adPlayer.addListener(videoPlayerCallback)
    }

    fun notifyAdBreakFinished() {
        finishAdBreak()
    }

    fun setContentPauseRequested() {
        contentPauseRequested = true
    }

    private fun subscribeToPlayerEvents() {
        eventEmitter.on(PlayerEvent.Play::class, ::onPlay)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
    }

    private fun unsubscribeEvents() {
        eventEmitter.off(::onPlay)
        eventEmitter.off(::onPlaybackFinished)
    }

    private fun isCastSessionActive(): Boolean =
        store.playerState.castState.value.isActive

    private fun pauseMainContent() {
        mainContentControls.pause()
    }

    private fun resumeMainContent() {
        mainContentControls.resume()
    }

    /**
     * Runs only when no item is current; each call takes one item and, for unusable items,
     * recurses. Example: queue [ERROR item, LOADED item] clears the first, recurses, and plays the
     * second.
     */
    private fun playNextAd() {
        if (currentAdItem == null && adItemQueue.peek() != null) {
            val nextAd = adItemQueue.poll() ?: return
            currentAdItem = nextAd
            subscribeToAdItem(nextAd)

            // With an active cast session and the discard tweak enabled, the dequeued item is
            // discarded and the next one is tried at once.
            if (isCastSessionActive() && playerConfig.tweaksConfig.discardAdsWhileCasting) {
                discardCurrentAd()
                currentAdItem = null
                playNextAd()
            } else {
                when (nextAd.status) {
                    AdItemState.LOADED -> {
                        playAdItem(nextAd, true)
                    }
                    AdItemState.LOADING, AdItemState.NOT_LOADED -> {
                        // Not-yet-loaded items stay current while main content is paused; once
                        // loading ends the item is either played or dropped, and main content
                        // resumes if nothing else is queued.
                        mainScope.launch {
                            val state = nextAd.awaitLoadState()
                            if (state == AdItemState.LOADED) {
                                subscribeToAdItem(nextAd)
                                playAdItem(nextAd, false)
                            } else if (state.isErrorOrDestroyed) {
                                currentAdItem = null
                                playNextAd()
                                if (!isAd()) {
                                    resumeMainContent()
                                }
                            }
                        }
                        pauseMainContent()
                        return
                    }
                    AdItemState.ERROR, AdItemState.DESTROYED,
                    AdItemState.READY_FOR_RESCHEDULING -> {
                        currentAdItem = null
                        playNextAd()
                    }
                }
            }
        }
    }

    /**
     * Drains the whole queue, marking each removed item DESTROYED.
     */
    private fun destroyQueuedAds() {
        while (adItemQueue.peek() != null) {
            adItemQueue.poll()?.status = AdItemState.DESTROYED
        }
    }

    private fun enqueueAdItem(adItem: AdPlaybackState): Boolean {
        return adItemQueue.add(adItem)
    }

    /**
     * Discards the current ad.
     */
    private fun discardCurrentAd() {
        // A started AdsManager is destroyed; an unstarted one has its break discarded only after a
        // content pause was requested, and the item is deactivated. An Info event names the
        // discarded break.
        currentAdItem?.let { currentAdItem ->
            adsManager(currentAdItem)?.let { adsManager ->
                if (adsManager.isStarted) {
                    adsManager.destroy()
                } else {
                    if (contentPauseRequested) {
                        adsManager.discardAdBreak()
                    }
                    currentAdItem.deactivate()
                }
                if (currentAdItem.ad?.isLinear == true) {
                    currentAdItem.ad = null
                }
                eventEmitter.emit(
                    PlayerEvent.Info("The IMA ad break ${currentAdItem.adItemFlow} was discarded.")
                )
            }
        }
    }

    /**
     * Returns early when there is nothing to discard; scheduleEnabled is turned off so the next
     * finishAdBreak does not start a queued ad, and finishAdBreak turns it back on.
     */
    private fun discardAdForCasting() {
        if (adsManager(currentAdItem) == null) {
            return
        }

        scheduleEnabled = false

        discardCurrentAd()

        eventEmitter.emit(
            PlayerEvent.Warning(
                code = PlayerWarningCode.AdDiscarded,
                message = "Discarding current ad because a cast session is started. Ad playback is not supported during casting."
            )
        )
    }

    private fun startAdPlayback(adItem: AdPlaybackState) {
        startAdsManager(adItem)
    }

    /**
     * The start callback receives the item before start is posted to the main thread, so it knows
     * the current ad when IMA begins playback.
     */
    private fun startAdsManager(adItem: AdPlaybackState) {
        adsManager(adItem)?.let { adsManager ->
            adStartedCallback?.setCurrentAd(adItem)
            ThreadingUtil.runOnMainThread(mainHandler) {
                adsManager.start()
            }
        }
    }

    /**
     * Starts an active ad item. Otherwise checks whether one of its cue points has already been reached.
     *
     * @param adItem the ad item to check the cue points from
     */
    private fun checkAdCuePoints(adItem: AdPlaybackState) {
        // An active item is deactivated and started directly, skipping the cue point check.
        if (adItem.active) {
            adItem.deactivate()
            startAdsManager(adItem)
            return
        }

        val currentTime = store.playbackState.currentTime.value.toDouble()
        val duration = timeService.duration.takeIf { it != 1.0 } ?: 0.0
        val adsManager = adsManager(adItem)
        // negative cue points are placed at the end of the content
        val lastPlayedCuePoint = adsManager?.adCuePoints?.findLast { cuePoint ->
            val cuePointTime = if (cuePoint < 0f) duration.toFloat() else cuePoint
            cuePointTime <= currentTime
        }
        // A cue point already reached clears the current item without advancing the queue, and
        // adActive stays true only when the item was not prepared.
        if (lastPlayedCuePoint != null) {
            adActive = !adItem.prepared
            adItem.clearPrepared()
            currentAdItem = null
        } else {
            // With no reached cue point (or no AdsManager) the item is dropped and the next one is
            // tried.
            currentAdItem = null
            playNextAd()
        }
    }

    /**
     * A started AdsManager is started again through startAdPlayback; otherwise the cue points
     * decide what happens.
     */
    private fun startCurrentAdItem() {
        val currentAdItem = currentAdItem ?: return
        val adsManager = adsManager(currentAdItem)
        if (adsManager != null && adsManager.isStarted) {
            startAdPlayback(currentAdItem)
        } else {
            checkAdCuePoints(currentAdItem)
        }
    }

    /**
     * Applies any content duration replacement for the current item, clears it, emits
     * break-finished only if a content pause was requested, resets the AdPlayer and then advances
     * the queue unless scheduling was turned off for casting.
     */
    private fun finishAdBreak() {
        currentAdItem?.let { item ->
            val omittedDuration = item.applyTimeOffset(timeService.duration).toDuration(DurationUnit.SECONDS)
            val replaceContentDuration = item.adItemFlow.value.replaceContentDuration.duration ?: Duration.ZERO
            playbackService.handleReplaceContentDuration(
                store, playbackTimeProvider,
                omittedDuration, replaceContentDuration,
                onApplied = ::notifyDurationReplaced
            )
        }

        // Read before currentAdItem is cleared, since the finished events need the break that just
        // ended.
        val trackedAdBreak = currentAdItem?.adBreakFlow?.value
        currentAdItem = null
        if (contentPauseRequested) {
            contentPauseRequested = false
            eventSender.onAdBreakFinished(trackedAdBreak)
            trackedAdBreak?.let {
                adBreakEventConsumer.onProgress(AdBreakState.AdBreakFinished(trackedAdBreak))
            }
        }
        adPlayer.resetAd()
        if (scheduleEnabled) {
            playNextAd()
            if (!isAd()) {
                resumeMainContent()
            }
        } else {
            scheduleEnabled = true
        }
    }

    /**
     * Reports the break start to both the progress consumer and the event sender before
     * handleAdEvent sets contentPauseRequested.
     */
    private fun notifyContentPauseRequested() {
        currentAdItem?.adBreakFlow?.value?.let {
            adBreakEventConsumer.onProgress(AdBreakState.AdBreakStarted(it))
        }
        eventSender.onAdBreakStarted(currentAdItem?.adBreakFlow?.value)
    }

    private fun notifyDurationReplaced() {
        eventEmitter.emit(
            PlayerEvent.Info("Applied ad content duration replacement.")
        )
    }

    /**
     * Toggles the ad playback between paused & resumed state.
     */
    private fun toggleAdPlayback(adItem: AdPlaybackState) {
        val adsManager = adsManager(adItem)
        if (adPaused) {
            adsManager?.pause()
        } else {
            adsManager?.resume()
        }

        adPaused = !adPaused
    }

    /**
     * Play and playback-finished events retry the queue, except while casting.
     */
    private fun onPlay(playEvent: PlayerEvent.Play) {
        if (isCastSessionActive()) return
        playNextAd()
    }

    private fun onPlaybackFinished(playbackFinishedEvent: PlayerEvent.PlaybackFinished) {
        if (isCastSessionActive()) return
        playNextAd()
    }

    /**
     * Starts one collector for ad events and one for ad errors, both on mainScope, and registers
     * the VMAP listener; repeated calls for the same item return early.
     */
    private fun subscribeToAdItem(adItem: AdPlaybackState) {
        if (adItem in adItemJobs.keys) {
            return
        }

        val inMemoryAdEventListener =
            adEventRelayProvider.getAdEventFlows(adItem.adItemFlow.value.id)
        val jobs = listOf(
            mainScope.launch {
                inMemoryAdEventListener.adEvents.collect { event ->
                    if (!released) {
                        handleAdEvent(adItem, event)
                    }
                }
            },
            mainScope.launch {
                inMemoryAdEventListener.adErrors.collect { event ->
                    if (!released) {
                        forwardAdError(adItem, event)
                    }
                }
            }
        )
        adItemJobs[adItem] = AdItemJobs(jobs)
        adItem.addVmapListener(adItemListener)
    }

    private fun cancelAdItemJobs(adItem: AdPlaybackState) {
        adItem.removeVmapListener(adItemListener)
        adItemJobs[adItem]?.jobs?.forEach { it.cancel() }
    }

    /**
     * Returns null for a null item as well as when the provider has no AdsManager for it.
     */
    private fun adsManager(adItem: AdPlaybackState?): AdsManager? {
        return adItem?.let {
            adsComponentsProvider.getAdsManager(it)
        }
    }

    /**
     * Inspects the given [ad event][event] for possible issues and configuration related warnings.
     */
    private fun reportAdEventWarnings(event: AdEvent) {
        // Only the current item inspects the event; warnings it finds are emitted as
        // PlayerEvent.Warning.
        currentAdItem?.let {
            it.onAdEvent(event, ::emitWarning)
        }
    }

    private fun emitWarning(code: PlayerWarningCode, message: String) {
        eventEmitter.emit(PlayerEvent.Warning(code, message))
    }

    /**
     * Non-VMAP items, and VMAP items that are active, must pass shouldPlayAdBreak or are discarded
     * in favour of the next one. playAdsAfterTime is true only for items already LOADED when
     * dequeued; then main content is paused if the AdsManager has started or the current item is
     * active.
     */
    private fun playAdItem(adItem: AdPlaybackState, playAdsAfterTime: Boolean) {
        // Discard the ad item and play the next one if its ad break must not be played
        val vmapAdConfig = adItem.adConfig as? BaseImaAdBreakConfig
        val isVmapAd = vmapAdConfig?.tag?.type == AdTagType.Vmap
        val adItemActive = adItem.active
        if (
            (!isVmapAd || adItemActive)
            && !playerConfig.advertisingConfig.shouldPlayAdBreak.shouldPlayAdBreak(
                adItem.adBreakFlow.value
            )
        ) {
            discardCurrentAd()
            currentAdItem = null
            playNextAd()
        } else {
            if (playAdsAfterTime) {
                if (!adsManager(currentAdItem).isStarted) {
                    if (currentAdItem?.active == true) {
                        pauseMainContent()
                    }
                } else {
                    pauseMainContent()
                }
            }
            startCurrentAdItem()
        }
        // Resume the main content if no ad is playing or queued
        if (!isAd()) {
            resumeMainContent()
        }
    }

    private fun createAdError(
        internalAdItem: InternalAdItem,
        error: AdError,
        adBreak: AdConfig
    ): PlayerEvent.AdError {
        return PlayerEvent.AdError(
            internalAdItem.toAdItem(),
            error.errorCodeNumber,
            error.message,
            adBreak
        )
    }

    /**
     * Each IMA error goes both to the break progress consumer as AdBreakError and to the event
     * sender as a PlayerEvent.AdError.
     */
    private fun forwardAdError(adItem: AdPlaybackState, event: AdErrorEvent) {
        adBreakEventConsumer.onProgress(AdBreakState.AdBreakError(adItem.adBreakFlow.value, event.error.errorCodeNumber))
        eventSender.onAdError(createAdError(adItem.adItemFlow.value, event.error, adItem.adBreakFlow.value))
    }

    /**
     * Maps IMA event types onto queue, content and event-sender actions; types without a branch
     * are ignored.
     */
    private fun handleAdEvent(adItem: AdPlaybackState, event: AdEvent) {
        adItem.toString()
        event.type.toString()
        when (event.type) {
            // The break start is reported first, then the flag is set so the matching finish will
            // be reported.
            AdEventType.CONTENT_PAUSE_REQUESTED -> {
                notifyContentPauseRequested()
                contentPauseRequested = true
            }
            AdEventType.CONTENT_RESUME_REQUESTED -> {
                finishAdBreak()
            }
            // A failed fetch clears adActive before finishing the break, so isAd can turn false
            // and main content can resume.
            AdEventType.AD_BREAK_FETCH_ERROR -> {
                adActive = false
                finishAdBreak()
            }
            // On start the UI preferences are checked against the ad, and the ad's duration and
            // skip offset are passed to the event sender with the current item.
            AdEventType.STARTED -> {
                adPaused = true

                val ad = event.ad
                reportAdEventWarnings(event)
                applyUiSettings(ad)
                eventSender.releaseNestedAd(ad.duration, ad.skipTimeOffset, currentAdItem)
            }
            AdEventType.COMPLETED -> {
                eventSender.onAdFinished(currentAdItem)
                currentAdItem?.ad = null
            }
            AdEventType.SKIPPED -> {
                eventSender.onAdSkipped(currentAdItem)
                currentAdItem?.ad = null
            }
            AdEventType.CLICKED -> {
                eventSender.emitAdClicked(currentAdItem?.ad?.clickThroughUrl)
            }
            AdEventType.TAPPED -> {
                toggleAdPlayback(adItem)
            }
            AdEventType.RESUMED -> {
                adPaused = true
            }
            AdEventType.PAUSED -> {
                adPaused = false
            }
            AdEventType.ICON_FALLBACK_IMAGE_CLOSED -> {
                toggleAdPlayback(adItem)
            }
            // Marks the item DESTROYED and stops its collectors and VMAP listener.
            AdEventType.ALL_ADS_COMPLETED -> {
                adItem.status = AdItemState.DESTROYED
                cancelAdItemJobs(adItem)
            }
            AdEventType.MIDPOINT -> {
                eventSender.onAdQuartile(AdQuartile.MidPoint)
            }
            AdEventType.FIRST_QUARTILE -> {
                eventSender.onAdQuartile(AdQuartile.FirstQuartile)
            }
            AdEventType.THIRD_QUARTILE -> {
                eventSender.onAdQuartile(AdQuartile.ThirdQuartile)
            }
            // Only LOG events whose type is adPlayError become ad errors; a missing errorCode
            // falls back to UNKNOWN_ERROR's number.
            AdEventType.LOG -> {
                if (event.adData["type"] == "adPlayError") {
                    val adErrorCode = event.adData["errorCode"]?.toInt()
                        ?: AdError.AdErrorCode.UNKNOWN_ERROR.errorNumber
                    val adErrorMessage = event.adData["errorMessage"]
                    eventSender.onAdError(
                        PlayerEvent.AdError(
                            adItem.adItemFlow.value.toAdItem(),
                            adErrorCode,
                            adErrorMessage,
                            adItem.adBreakFlow.value
                        )
                    )
                }
            }
            else -> {
                // other events are ignored
            }
        }
    }

    /**
     * Emits warnings when the ad cannot honour the configured UI preferences. With the Disabled
     * type, a warning is emitted if ad.isUiDisabled is false, and the Ima type never warns. With
     * no preferred elements configured there is no warning; otherwise a warning is emitted when
     * the ad's element set differs from the mapped preferred set, e.g. preferred {A, B} against ad
     * {A}.
     */
    private fun applyUiSettings(ad: Ad) {
        val disableImaUiIsWarranted = when (adConfig.imaConfig.preferredUiType) {
            ImaUiType.Disabled -> ad.isUiDisabled
            ImaUiType.Ima -> true
        }
        val applyingPreferredUiElementsIsWarranted = adConfig.imaConfig.preferredUiElements
            ?.map(ImaUiElement::toUiElement)
            ?.toSet()
            ?.let { ad.uiElements.toSet() == it }
            ?: true

        if (!disableImaUiIsWarranted) {
            emitWarning(
                PlayerWarningCode.DisablingImaUiFailed,
                "It is not possible to disable the IMA UI for the current Ad, but the player was configured to disabling it if possible."
            )
        }
        if (!applyingPreferredUiElementsIsWarranted) {
            emitWarning(
                PlayerWarningCode.ApplyingImaUiElementPreferenceFailed,
                "It is not possible to apply the preferred IMA UI elements."
            )
        }
    }
}
