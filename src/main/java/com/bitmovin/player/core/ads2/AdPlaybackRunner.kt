package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.ads3.TrackedLinearAd
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal object AdPlaybackRunner {
    /**
     * Plays the ad and suspends until its playback reports how it ended.
     *
     * @param playoutLimit The seconds the ad may still play, null for no limit; read while it plays.
     */
    suspend fun play(adPlayback: AdPlayback, ad: TrackedLinearAd, playoutLimit: () -> Double?): AdPlayResult =
        suspendCancellableCoroutine { continuation ->
            adPlayback.play(ad, playoutLimit) { result: AdPlayResult -> continuation.resume(result) }
        }
}
