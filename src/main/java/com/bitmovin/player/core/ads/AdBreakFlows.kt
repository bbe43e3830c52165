/*
 * Wraps AdPlaybackState in coroutine helpers. toFlow turns its status listener into a flow that
 * starts with the current status, and each await function takes the first matching status from
 * that flow, which ends the collection and removes the listener. setScheduleTime rebases a time
 * and swaps in a copy of the current ad break. The source helpers look only at the first source of
 * the current ad item.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.ads3.toAdSourceType
import com.bitmovin.player.core.ads3.DefaultAdBreak
import com.bitmovin.player.core.interstitial.InterstitialBitmovinAdBreak
import com.bitmovin.player.core.ima.DefaultImaAdBreak
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.yield

internal fun AdPlaybackState.toFlow(): Flow<AdItemState> = callbackFlow {
    // Sending the current status first lets a collector match a state that was reached before it
    // subscribed.
    trySend(status)

    val listener = AdItemStatusListener { _, state -> trySend(state) }
    addStatusListener(listener)

    awaitClose { removeStatusListener(listener) }
}

internal suspend fun AdPlaybackState.awaitDestroyed() {
    toFlow().first { it == AdItemState.DESTROYED }
    // yield suspends once after the match, so other queued coroutines can run before the caller
    // resumes.
    yield()
}

internal suspend fun AdPlaybackState.awaitLoadState(): AdItemState {
    val status = toFlow().first { it.isErrorOrDestroyed || it == AdItemState.LOADED }
    yield()
    return status
}

internal fun AdPlaybackState.setScheduleTime(scheduleTime: Double?) {
    // When applyTimeOffset returns null, the ad break is scheduled at positive infinity.
    val rebasedScheduleTime = applyTimeOffset(scheduleTime) ?: Double.POSITIVE_INFINITY
    // setAdBreak is skipped when the rebased time equals the current one.
    if (adBreakFlow.value.scheduleTime == rebasedScheduleTime) return

    // Each known break type is copied with only scheduleTime changed, and any other type throws.
    setAdBreak(when (val ab = adBreakFlow.value) {
        is DefaultAdBreak -> ab.copy(scheduleTime = rebasedScheduleTime)
        is com.bitmovin.player.core.ads2.DefaultBitmovinAdBreak -> ab.copy(scheduleTime = rebasedScheduleTime)
        is InterstitialBitmovinAdBreak -> ab.copy(scheduleTime = rebasedScheduleTime)
        is DefaultImaAdBreak -> ab.copy(scheduleTime = rebasedScheduleTime)
        else -> throw IllegalStateException("Unhandled ad break type")
    })
}

internal fun AdPlaybackState.currentSourceType(): AdSourceType? {
    val config = adItemFlow.value.sources.firstOrNull() ?: return null
    return config.toAdSourceType()
}

internal fun AdPlaybackState.hasActiveAdBreak(): Boolean =
    adItemFlow.value.sources.firstOrNull() is AdSourceConfig.InterstitialSource
