package com.bitmovin.player.core

import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.Timeline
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
    override fun getWindowCount() = windows.size

    override fun getIndexOfPeriod(uid: Any) = C.INDEX_UNSET

    override fun getPeriod(periodIndex: Int, period: Period, setIds: Boolean) = period.apply { windowIndex = periodIndex }

    override fun getWindow(windowIndex: Int, window: Window, defaultPositionProjectionUs: Long) =
        window.apply(windows[windowIndex])
}
