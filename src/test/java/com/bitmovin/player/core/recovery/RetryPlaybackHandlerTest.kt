/*
 * Builds a RetryPlaybackHandler from proxies and drives it through the DelegatingExceptionHandler
 * it is given, checking which resolution each configured retry action produces. The configured
 * RetryPlaybackConfig records every context it is asked about and answers with the next queued
 * action. Each test therefore queues an action and asks the delegating handler to resolve an
 * engine error. A one-window timeline links the period uid to source a, and the ad playback source
 * records whether main content decoding was disabled.
 */
package com.bitmovin.player.core.recovery

import com.bitmovin.media3.common.MediaItem
import com.bitmovin.media3.common.Timeline
import com.bitmovin.media3.exoplayer.ExoPlaybackException
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecRenderer
import com.bitmovin.media3.exoplayer.recovery.ExoPlaybackExceptionResolution.RetryPosition
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.recovery.RetryPlaybackAction
import com.bitmovin.player.api.recovery.RetryPlaybackConfig
import com.bitmovin.player.api.recovery.RetryPlaybackContext
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.event.SourceEventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerConfig
import com.bitmovin.player.core.source2.AdPlaybackSource
import com.bitmovin.player.core.source2.CodecCoordinator
import com.bitmovin.player.core.source2.ExoPlayerErrorTranslator
import com.bitmovin.player.core.source2.Source2
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.SourceState
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RetryPlaybackHandlerTest {
    /**
     * Actions are answered first in, first out; removeFirst on an empty deque throws
     * NoSuchElementException.
     */
    private val actions = ArrayDeque<RetryPlaybackAction>()
    private val contexts = mutableListOf<RetryPlaybackContext>()
    /**
     * Holds the first argument of every call made on the source's event emitter, including
     * warnings.
     */
    private val sourceEvents = mutableListOf<Any?>()
    private var decodingDisabled = false
    /**
     * The store holds state for source a, where onApply records the last retry attempt.
     */
    private val store = DefaultPlayerStore().apply {
        addState(SourceState::class, "a", SourceState("a", SourceConfig("http://127.0.0.1/a.mpd", SourceType.Dash), PlayerConfig()))
    }
    /**
     * getId answers a and getEventEmitter answers a recording emitter proxy; every other method
     * returns null.
     */
    private val source = fake<Source2> { method, args ->
        when (method) {
            "getId" -> "a"
            "getEventEmitter" -> fake<SourceEventEmitter> { _, event -> sourceEvents.add(event!![0]) }
            else -> null
        }
    }
    private val delegatingHandler = DelegatingExceptionHandler()
    private val timeline = object : Timeline() {
        override fun getWindowCount() = 1

        // Only the uid period is known; any other uid gives -1, which the unknown-period error
        // relies on.
        override fun getIndexOfPeriod(uid: Any) = if (uid == "period") 0 else -1

        override fun getPeriod(periodIndex: Int, period: Period, setIds: Boolean) = period.apply { windowIndex = 0 }

        // The window's media item is built from a, the same id the store state and the source use.
        override fun getWindow(windowIndex: Int, window: Window, defaultPositionProjectionUs: Long) =
            window.apply { mediaItem = MediaItem("a") }
    }

    init {
        RetryPlaybackHandler(
            PlayerConfig(
                tweaksConfig = TweaksConfig(
                    retryPlaybackConfig = RetryPlaybackConfig { context -> contexts.add(context); actions.removeFirst() },
                ),
            ),
            store,
            object : ExoPlayerErrorTranslator {
                // Every engine error becomes the same General source error, which the recorded
                // attempt then carries.
                override fun translate(e: ExoPlaybackException) = SourceEvent.Error(SourceErrorCode.General, "failed")
            },
            fake<SourceProvider> { method, _ -> source.takeIf { method == "getSourceByIdOrNull" } },
            delegatingHandler,
            ExoPlayerConfig(false, false, null, null, emptySet(), emptyList(), false, false, false),
            object : AdPlaybackSource {
                // Decoding is reported as suppressed and disabling as possible;
                // disableMainContentDecoding only records that it ran.
                override var mainContent: CodecCoordinator? = null
                override var adContent: CodecCoordinator? = null
                override fun isDecodingSuppressed() = true
                override suspend fun playMainContent() = Unit
                override fun canDisableMainContentDecoding() = true

                override suspend fun disableMainContentDecoding() {
                    decodingDisabled = true
                }
            },
        )
    }

    /**
     * Wraps the cause in a renderer exception for the given period uid; the default uid is the one
     * the timeline knows.
     */
    private fun rendererError(cause: Exception = IllegalStateException("decoder failed"), period: String = "period") =
        ExoPlaybackException.createForRenderer(cause, null).copyWithMediaPeriodId(MediaSource.MediaPeriodId(period))

    /**
     * Queues the action the config will answer with, then asks the delegating handler to resolve
     * the error against the timeline.
     */
    private fun resolve(action: RetryPlaybackAction, error: ExoPlaybackException = rendererError()) =
        actions.addLast(action).let { delegatingHandler.getResolution(error, null, timeline) }

    @Test
    fun theConfiguredActionIsAskedAndItsResolutionRetriesAndRecordsTheAttempt() {
        val resolution = resolve(RetryPlaybackAction.Retry)!!

        assertEquals(RetryPlaybackAction.Retry, contexts.single().suggestedAction)
        assertEquals("a", (contexts.single().source as Source2).id)
        assertEquals(RetryPosition.CURRENT_POSITION, resolution.retryPosition)
        // The attempt is read from the store after onApply has run, with the action applied and
        // the translated error.
        resolution.onApply.run()
        val attempt = store.getState(SourceState::class, "a").lastRetryPlaybackAttempt.value!!
        assertEquals(RetryPlaybackAction.Retry, attempt.action)
        assertEquals(SourceErrorCode.General, attempt.errorEvent.code)
    }

    @Test
    fun skipGoesToTheNextSourceAndNoneLeavesTheErrorUnrecovered() {
        assertEquals(RetryPosition.NEXT_SOURCE, resolve(RetryPlaybackAction.SkipToNextSource)!!.retryPosition)
        assertNull(resolve(RetryPlaybackAction.None))
        // The unknown period yields no resolution without consulting the config, so only two
        // contexts are recorded.
        assertNull(resolve(RetryPlaybackAction.Retry, rendererError(period = "unknown")))
        assertEquals(2, contexts.size)
    }

    @Test
    fun anAttemptedActionIsRefusedWithAWarningUntilThePendingErrorIsCleared() {
        // Both actions are applied, which makes them attempted for the pending error.
        resolve(RetryPlaybackAction.Retry)!!.onApply.run()
        resolve(RetryPlaybackAction.LimitBitrate(3000))!!.onApply.run()

        // Asking for an attempted action again yields no resolution, and each refusal emits an
        // IncorrectApiUsage warning.
        assertNull(resolve(RetryPlaybackAction.Retry))
        assertNull(resolve(RetryPlaybackAction.LimitBitrate(3000)))
        // A lower bitrate limit than the one already tried is still resolved, with 2000 as its
        // maximum.
        assertEquals(2000, resolve(RetryPlaybackAction.LimitBitrate(2000))!!.maxBitrate)
        // After those attempts, the context suggests None.
        assertEquals(RetryPlaybackAction.None, contexts.last().suggestedAction)
        val warnings = sourceEvents.filterIsInstance<SourceEvent.Warning>()
        assertEquals(listOf(SourceWarningCode.IncorrectApiUsage, SourceWarningCode.IncorrectApiUsage), warnings.map { it.code })

        // Clearing the pending error lets Retry be resolved and suggested again.
        delegatingHandler.onPendingErrorCleared()
        assertTrue(resolve(RetryPlaybackAction.Retry) != null)
        assertEquals(RetryPlaybackAction.Retry, contexts.last().suggestedAction)
    }

    @Test
    fun aDecoderThatCannotStartSuggestsDisablingMainContentDecodingDuringAds() {
        // A DecoderInitializationException cause makes DisableMainContentDecodingDuringAds the
        // suggested action.
        val resolution = resolve(
            RetryPlaybackAction.DisableMainContentDecodingDuringAds,
            rendererError(MediaCodecRenderer.DecoderInitializationException()),
        )!!

        assertEquals(RetryPlaybackAction.DisableMainContentDecodingDuringAds, contexts.single().suggestedAction)
        resolution.onApply.run()
        // Applying the resolution reached the ad playback source's disableMainContentDecoding.
        assertTrue(decodingDisabled)
    }

    /**
     * Creates a reflection proxy for interface T that passes each call's method name and arguments
     * to answer; args is null for methods without parameters, hence the nullable array.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T
}
