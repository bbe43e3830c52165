/*
 * Decides how the player recovers from an ExoPlayer playback error. It picks a suggested action,
 * builds a RetryPlaybackContext for the failing source, and asks the configured retry callback
 * which action to take. It then turns that action into an ExoPlaybackExceptionResolution. It
 * registers itself as the delegate of the shared ExceptionRecoveryHandler at construction and
 * unregisters on dispose. attemptedActions collects the actions applied since the last cleared
 * error, blocks repeats and is reset by onPendingErrorCleared. The side effects of an action
 * happen only when the resolution's callback runs.
 */
package com.bitmovin.player.core.recovery

import com.bitmovin.media3.common.Timeline
import com.bitmovin.media3.exoplayer.ExoPlaybackException
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecRenderer
import com.bitmovin.media3.exoplayer.recovery.ExoPlaybackExceptionResolution
import com.bitmovin.media3.exoplayer.recovery.ExoPlaybackExceptionResolution.RetryPosition
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.recovery.RetryPlaybackAction
import com.bitmovin.player.api.recovery.RetryPlaybackContext
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.exoplayer.ExoPlayerConfig
import com.bitmovin.player.core.exoplayer.PeriodUtils
import com.bitmovin.player.core.mediasource.MediaIds
import com.bitmovin.player.core.mediasource.PeriodUidMatcher
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.source2.AdPlaybackSource
import com.bitmovin.player.core.source2.ExoPlayerErrorTranslator
import com.bitmovin.player.core.source2.Source2
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.trackroles.hasWidth
import kotlinx.coroutines.runBlocking

internal class RetryPlaybackHandler(
    private val playerConfig: PlayerConfig,
    private val playbackSessionStore: PlayerStore,
    private val exoPlayerErrorTranslator: ExoPlayerErrorTranslator,
    private val sourceProvider: SourceProvider,
    private val delegatingExoPlaybackExceptionHandler: ExceptionRecoveryHandler,
    private val exoPlayerConfig: ExoPlayerConfig,
    private val codecCoordinator: AdPlaybackSource,
) : ExoPlaybackExceptionHandler, Disposable {

    /**
     * Appended only inside a resolution's callback, so an action the player never applied does not
     * count as attempted.
     */
    private var attemptedActions: List<RetryPlaybackAction> = emptyList()

    init {
        delegatingExoPlaybackExceptionHandler.handler = this
    }

    override fun dispose() {
        delegatingExoPlaybackExceptionHandler.handler = null
    }

    override fun getResolution(
        exceptionToRecover: ExoPlaybackException,
        e: ExoPlaybackException?,
        timeline: Timeline
    ): ExoPlaybackExceptionResolution? {
        // Computed first so the callback receives it in the context as the suggested action.
        val defaultAction = resolveRetryAction(exceptionToRecover)
        // If any lookup fails (an untranslatable error, no media period, unknown source or state),
        // no recovery is offered.
        val context = createRetryContext(exceptionToRecover, timeline, defaultAction) ?: return null
        val action = playerConfig.tweaksConfig.retryPlaybackConfig.retryPlaybackCallback.onPlaybackError(context)

        // A rejected action is reported as a warning on the failing source, and no resolution is
        // returned.
        if (!isRetryAllowed(action, attemptedActions)) {
            val warning = SourceEvent.Warning(
                SourceWarningCode.IncorrectApiUsage,
                "Retry action $action ignored as it was already attempted."
            )
            (context.source as Source2).eventEmitter.emit(warning)
            return null
        }

        // Value passed when the action does not limit the bitrate
        val maxBitrate = (action as? RetryPlaybackAction.LimitBitrate)?.maxBitrate ?: -2_147_483_647

        // None ends recovery without a resolution. SkipToNextSource moves on to the next source,
        // and every other action resumes at the current position.
        val retryPosition = when (action) {
            RetryPlaybackAction.None -> return null
            RetryPlaybackAction.Retry,
            is RetryPlaybackAction.LimitBitrate,
            RetryPlaybackAction.DisableMainContentDecodingDuringAds -> RetryPosition.CURRENT_POSITION

            RetryPlaybackAction.SkipToNextSource -> RetryPosition.NEXT_SOURCE
        }

        return ExoPlaybackExceptionResolution(
            maxBitrate,
            retryPosition
        ) {
            // Runs when the player applies the resolution; appending here is what lets
            // isRetryAllowed reject a repeat later.
            attemptedActions += action
            if (action == RetryPlaybackAction.DisableMainContentDecodingDuringAds) {
                // Blocks the calling thread until the suspend call finishes, so decoding is
                // switched off before the retry continues.
                runBlocking {
                    codecCoordinator.disableMainContentDecoding()
                }
            }

            emitRetryAttempt(context, action)
        }
    }

    override fun onPendingErrorCleared() {
        attemptedActions = emptyList()
    }

    private fun emitRetryAttempt(context: RetryPlaybackContext, action: RetryPlaybackAction) {
        if (action is RetryPlaybackAction.None) return

        val source = context.source as Source2
        val event = SourceEvent.RetryPlaybackAttempt(
            context.errorEvent,
            action
        )

        // Handed to the player store as an action keyed by the source id instead of being emitted
        // directly.
        playbackSessionStore.dispatch(SourceAction.RetryPlaybackAction2(source.id, event))
    }

    /**
     * Only the first renderer error since the last clear gets a real suggestion. A
     * DecoderInitializationException, with a coordinator that can disable main decoding, yields
     * DisableMainContentDecodingDuringAds, and any other renderer error yields Retry. Non-renderer
     * errors and later errors yield None.
     */
    private fun resolveRetryAction(e: ExoPlaybackException): RetryPlaybackAction {
        val isRendererError = e.type == ExoPlaybackException.TYPE_RENDERER
        val shouldAutomaticallyRetry = isRendererError && attemptedActions.isEmpty()

        return when {
            shouldAutomaticallyRetry -> {
                if (e.rendererException is MediaCodecRenderer.DecoderInitializationException &&
                    codecCoordinator.canDisableMainContentDecoding()
                ) {
                    RetryPlaybackAction.DisableMainContentDecodingDuringAds
                } else {
                    RetryPlaybackAction.Retry
                }
            }

            else -> RetryPlaybackAction.None
        }
    }

    private fun createRetryContext(
        e: ExoPlaybackException,
        timeline: Timeline,
        action: RetryPlaybackAction
    ): RetryPlaybackContext? {
        val error = exoPlayerErrorTranslator.translate(e) ?: return null
        val mediaPeriodId = e.mediaPeriodId ?: return null
        val sourceId = PeriodUtils.getSourceId(timeline, mediaPeriodId) ?: return null
        // The nullable cast lets a missing state fall through to the same null return as the other
        // lookups.
        val sourceState = playbackSessionStore.getState(SourceState::class, sourceId) as SourceState? ?: return null
        val source = sourceProvider.getSourceByIdOrNull(sourceId) ?: return null

        val quality = findQuality(sourceState, e)

        return RetryPlaybackContext(
            error,
            quality,
            source,
            attemptedActions,
            action
        )
    }

    @Suppress("ReturnCount")
    private fun findQuality(sourceState: SourceState, e: ExoPlaybackException): Quality? {
        val mediaPeriodId = e.mediaPeriodId ?: return null
        val mediaId = MediaIds.fromPeriodUid(mediaPeriodId.periodUid)
        val format = e.rendererFormat
        if (format == null || !format.hasWidth()) return null

        // Takes the first matching period that has a quality with the same id as the format, or
        // null if none matches.
        return sourceState.availableVideoQualities.value.firstNotNullOfOrNull { (key, value) ->
            if (PeriodUidMatcher.matches(key, mediaId)) {
                value.find { it.id == format.id }
            } else {
                null
            }
        }
    }
}
