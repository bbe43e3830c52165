package com.bitmovin.vastclient.ads

import com.bitmovin.vastclient.internal.VastTracker
import com.bitmovin.vastclient.internal.deficiency.VastError

/**
 * Reports an error through [VastTracker] to the base error URLs followed by the
 * extra URLs given with each call.
 */
internal class VastErrorTracker(
  private val vastTracker: VastTracker,
  private val baseErrorUrls: List<String>,
) : AdErrorTracker {

  /**
   * Base URLs are tracked first, one call per URL in order. A URL present in both lists is tracked
   * twice.
   */
  override suspend fun trackErrors(error: VastError, extraUrls: List<String>) {
    (baseErrorUrls + extraUrls).forEach { vastTracker.trackError(it, error) }
  }
}
