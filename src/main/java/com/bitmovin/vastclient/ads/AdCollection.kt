package com.bitmovin.vastclient.ads

import com.bitmovin.vastclient.ads.AdOutcome.AdFailure
import com.bitmovin.vastclient.internal.deficiency.VastError

/** Collects every outcome from the iterator until it returns null. */
internal suspend fun AdIterator.collect(): List<AdOutcome> = buildList {
  while (true) {
    // Null marks the end, and outcomes keep the order the iterator returned them in.
    val outcome = next() ?: break
    add(outcome)
  }
}

/**
 * The errors of every wrapper in the chain of a failed ad, followed by those of
 * its [AdFailure.rejectedWrappers].
 */
internal fun AdFailure.collectErrors(): List<String> =
  (wrappers + rejectedWrappers).flatMap { it.errors }
