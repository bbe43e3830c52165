package com.bitmovin.vastclient.timeout

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration

/** Runs [block] within [timeout]: its value, or a failure when the time ran out first. */
internal suspend fun <T> runWithTimeout(timeout: Duration, block: suspend () -> T): Result<T> = try {
    Result.success(withTimeout(timeout) { block() })
} catch (e: TimeoutCancellationException) {
    Result.failure(e)
}
