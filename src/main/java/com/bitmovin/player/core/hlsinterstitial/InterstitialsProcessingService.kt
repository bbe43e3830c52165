package com.bitmovin.player.core.hlsinterstitial

import com.bitmovin.media3.common.Player
import com.bitmovin.media3.exoplayer.hls.HlsManifest
import com.bitmovin.media3.exoplayer.hls.playlist.HlsMediaPlaylist.Interstitial
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.playback.PlaybackSource
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.sourcestate.SourceStore
import com.bitmovin.player.core.time.microsToSeconds
import com.bitmovin.player.core.timeline.StreamManifest
import com.bitmovin.player.core.timeline.WindowInfo
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Coordinates the scheduling of interstitials for a given HLS source.
 *
 * - Use [sourceId] to scope the service to a specific source.
 * - Use [interstitialScheduler] to schedule the interstitials.
 * - Use [coroutineScope] to launch coroutines.
 * - Use [playerConfig] to access the player configuration.
 * - Use [exoPlayer] to access the player.
 * - Use [store] to access the source store.
 *
 * While this source is the active one, the service will update the interstitials when
 * the window info, the playback source state or the player's playback state changes.
 *
 * @see InterstitialScheduler
 * @see InterstitialService
 * @see PlayerConfig
 * @see ExoPlayerAdapter
 * @see SourceStore
 */
internal class InterstitialsProcessingService(
    private val sourceId: String,
    coroutineScope: CoroutineScopeProvider,
    private val store: SourceStore,
    private val exoPlayer: ExoPlayerAdapter,
    playerConfig: PlayerConfig,
    private val interstitialScheduler: InterstitialScheduler,
) : InterstitialsProcessingService2 {

    private val coroutineScope = coroutineScope.createMainScope("InterstitialsProcessingService")
    /**
     * Ids of interstitials already scheduled with an offset. The set is cleared on every
     * active-source change.
     */
    private val seenInterstitialIds = mutableSetOf<String>()
    private var previousInterstitials: List<Interstitial> = emptyList()

    init {
        if (playerConfig.tweaksConfig.enableHlsInterstitials) {
            this.coroutineScope.launch {
                // First, wait for source to be active.
                store.playbackState.activeSourceId.flow.collectLatest { activeSourceId ->
                    // Reset seen interstitials when a new source is activated.
                    seenInterstitialIds.clear()
                    // collectLatest cancels the previous observation when the active source
                    // changes, so this service observes only while its own source is active.
                    if (activeSourceId != sourceId) return@collectLatest
                    observeInterstitials()
                }
            }
        }
    }

    override fun dispose() {
        // Cancelling the scope stops both the active-source and interstitial collection.
        coroutineScope.cancel()
    }

    private suspend fun observeInterstitials() {
        combine(
            store.sourceState.windowInformation.flow,
            store.playbackState.playbackSource.flow,
            PlayerStateFlows.getPlaybackStateFlow(exoPlayer),
        ) { windowInfo, playbackSourceEvent, playerState ->
            when {
                // Updates are skipped unless the playback source is the player event type and
                // window info is known.
                playbackSourceEvent != PlaybackSource.PlayerEventType -> return@combine
                windowInfo == null -> return@combine
            }

            val hlsManifest =
                (windowInfo.manifest as? StreamManifest.HlsManifestValue)?.value
                    ?: return@combine // Only HLS from this point

            // This is passed only in STATE_READY. Otherwise it is null, and only pre or post
            // interstitials get scheduled.
            val duration = store.playbackState.currentTime.value
            updateInterstitials(
                hlsManifest,
                windowInfo,
                duration.takeIf { playerState == Player.STATE_READY },
            )
        }.collect()
    }

    /**
     * Updates the interstitials based on the provided HLS manifest and window info.
     *
     * @param hlsManifest The HLS manifest containing the media playlist.
     * @param windowInfo The information about the current window.
     * @param duration Interstitials starting at or after this time are scheduled; null while the player is not ready.
     */
    private fun updateInterstitials(
        hlsManifest: HlsManifest,
        windowInfo: WindowInfo,
        duration: Double?,
    ) {
        val interstitials = hlsManifest.mediaPlaylist.interstitials
        val (unseen, seen) = interstitials.partition { it.id !in seenInterstitialIds }

        unseen.forEach {
            val timeOffset = PlayerStateFlows.getPlaybackOffset(windowInfo, it.startDateUnixUs)

            when {
                // Pre and post interstitials are scheduled at once. Others are scheduled while the
                // time is at or before their offset. With time 10 s, an offset of 30 s is
                // scheduled. An offset of 5 s stays unseen and is retried on later updates.
                it.isPreOrPost() ||
                    (duration != null && duration <= timeOffset) -> {
                    interstitialScheduler.scheduleWithOffset(it, timeOffset)
                    seenInterstitialIds.add(it.id)
                }
            }
        }

        // Interstitials that changed since the previous manifest are handed to the scheduler again
        seen.forEach {
            val interstitialInList = previousInterstitials.find { prev -> prev.id == it.id }
            // Equality is compared with the previous manifest. An id missing from that list gives
            // null, so the interstitial is scheduled again.
            if (interstitialInList != it) {
                interstitialScheduler.schedule(it)
            }
        }

        // This is stored after the comparison, so the next update compares against this manifest.
        previousInterstitials = hlsManifest.mediaPlaylist.interstitials
    }
}
