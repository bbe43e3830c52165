/*
 * Pulls outcomes from an AdIterator until the first success and reports each failure to
 * AdErrorTracker. The whole polling loop runs under a single timeout, so many failed outcomes
 * share one time budget.
 */
package com.bitmovin.vastclient.ads

import com.bitmovin.vastclient.internal.AdBuffet
import com.bitmovin.vastclient.internal.AdBundle
import com.bitmovin.vastclient.internal.deficiency.VastError
import com.bitmovin.vastclient.timeout.runWithTimeout
import kotlin.time.Duration

internal class TimedAdBuffet(
    private val iterator: AdIterator,
    private val errorTracker: AdErrorTracker,
    private val timeout: Duration,
) : AdBuffet {

    override suspend fun next(): AdBundle? {
        val result = runWithTimeout(timeout) { pollAds() }

        // Any failure from runWithTimeout is tracked as a wrapper timeout with no extra URLs, and
        // null is returned instead of a bundle.
        result.onFailure {
            errorTracker.trackErrors(VastError.WrapperErrorTimeout, emptyList())
            return null
        }

        return result.getOrNull()
    }

    private suspend fun pollAds(): AdBundle? {
        // Failures are tracked and skipped. The loop ends on the first success, or with null once
        // the iterator returns null.
        while (true) {
            val outcome = iterator.next() ?: return null

            when (outcome) {
                is AdOutcome.AdSuccess -> {
                    return AdResultMapper.map(outcome)
                }

                is AdOutcome.AdFailure -> {
                    errorTracker.trackErrors(
                        error = outcome.errorCode,
                        extraUrls = outcome.collectErrors(),
                    )
                }
            }
        }
    }
}
