/*
 * Pairs a period's media ids with its optional manifest period id.
 */
package com.bitmovin.player.core.media

import com.bitmovin.player.core.mediasource.MediaIds

internal data class PeriodHolder(
    val uid: MediaIds,
    val manifestPeriodId: String?
)
