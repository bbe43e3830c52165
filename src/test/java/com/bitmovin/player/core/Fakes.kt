/*
 * Test doubles and a wiring helper shared by the player's tests. `fake` turns any interface into a
 * `java.lang.reflect.Proxy`: `equals` compares by identity, `hashCode` uses the identity hash,
 * `toString` gives the interface's simple name, and every other call goes to `answer` with its
 * method name and arguments (an empty list when there are none). `WindowsTimeline` builds each
 * window by applying one of its lambdas. `exoPlayerWrapper` assembles an `ExoPlayerWrapper` from
 * real collaborators. One emitter is threaded through the track selection factory, the renderer
 * report processor and the download manager factory, so a test that passes its own emitter sees
 * what all three report.
 */
package com.bitmovin.player.core

import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.Timeline
import com.bitmovin.media3.datasource.TransferListener
import com.bitmovin.media3.exoplayer.LoadControl
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.abr.AdaptiveTrackSelector
import com.bitmovin.player.core.abr.BitmovinTrackSelection
import com.bitmovin.player.core.analytics.AnalyticsCollector
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.exoplayer.ExoPlayerConfig
import com.bitmovin.player.core.exoplayer.ExoPlayerConfigFactory
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.LoadControlWrapper
import com.bitmovin.player.core.exoplayer.RendererReportProcessor
import com.bitmovin.player.core.http.TransferTrackingBandwidthMeter
import com.bitmovin.player.core.recovery.DelegatingExceptionHandler
import com.bitmovin.player.core.renderer.DownloadManagerFactory
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.state.player.PlayerState
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/**
 * A stand-in of an interface for a test: each call is answered by [answer] with the method's name
 * and arguments.
 */
internal inline fun <reified T> fake(noinline answer: (name: String, args: List<Any?>) -> Any? = { _, _ -> null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> T::class.java.simpleName
            else -> answer(method.name, args?.toList() ?: emptyList())
        }
    } as T

/**
 * A timeline of the windows that the functions fill in, one period each.
 */
internal class WindowsTimeline(private vararg val windows: Timeline.Window.() -> Unit) : Timeline() {
    /**
     * The window count is the number of lambdas passed, so an empty `WindowsTimeline()` has no
     * windows.
     */
    override fun getWindowCount() = windows.size

    /**
     * A lookup by uid never finds a period here; every uid yields `C.INDEX_UNSET`.
     */
    override fun getIndexOfPeriod(uid: Any) = C.INDEX_UNSET

    /**
     * Period i is tied to window i. The supplied `Period` is changed in place and returned, and
     * `setIds` is ignored, so the period's ids stay as they were.
     */
    override fun getPeriod(periodIndex: Int, period: Period, setIds: Boolean) = period.apply { windowIndex = periodIndex }

    /**
     * Applies the lambda at `windowIndex` to the caller's `Window`, so any field the lambda does
     * not set keeps its earlier value in a reused `Window`. `defaultPositionProjectionUs` is
     * ignored, and an index past the last lambda throws from the vararg array.
     */
    override fun getWindow(windowIndex: Int, window: Window, defaultPositionProjectionUs: Long) =
        window.apply(windows[windowIndex])
}

/**
 * The engine wrapper as the dependency graph builds it, with the renderers factory, an analytics
 * collector and track selector that a test may play the engine's part through.
 */
internal fun exoPlayerWrapper(
    emitter: EventEmitter2 = fake(),
    exoPlayerConfig: ExoPlayerConfig = ExoPlayerConfigFactory.create(PlayerConfig(), false),
    analyticsCollector: AnalyticsCollector = AnalyticsCollector(),
    trackSelector: AdaptiveTrackSelector = AdaptiveTrackSelector(
        RuntimeEnvironment.getApplication(),
        BitmovinTrackSelection.BitmovinTrackSelectionFactory(PlayerConfig(), emitter),
        PlayerConfig(),
    ),
): ExoPlayerWrapper {
    // The Robolectric application serves both the wrapper and the download manager factory.
    val context = RuntimeEnvironment.getApplication()
    // One processor is given to both the wrapper and the download manager factory, so renderer
    // reports from either go out through the same emitter.
    val reportProcessor = RendererReportProcessor(emitter)
    // The store already holds a `PlayerState` under a null key before the wrapper sees it. The
    // scope is freshly created, the `LoadControl` uses only the interface's default methods, and
    // the bandwidth meter gets a fixed-value supplier plus a fake listener that answers null.
    // Because default arguments are evaluated in order, the default track selector is built with
    // whatever emitter the caller passed.
    return ExoPlayerWrapper(
        context,
        DefaultPlayerStore().apply { addState(PlayerState::class, null, PlayerState()) },
        object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create() {},
        emitter,
        trackSelector,
        LoadControlWrapper(object : LoadControl {}),
        analyticsCollector,
        reportProcessor,
        DownloadManagerFactory.newInstance(context, emitter, reportProcessor, exoPlayerConfig),
        TransferTrackingBandwidthMeter({ 1_000_000L }, fake<TransferListener>()),
        DelegatingExceptionHandler(),
        exoPlayerConfig,
    )
}
