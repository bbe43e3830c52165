/*
 * Content position where the ads begin, and how much content time they replace from there.
 */
package com.bitmovin.player.core.ads2

import kotlin.time.Duration

internal data class ReplaceContentDurationResult(
    val replacementStartPosition: Duration,
    val replaceDuration: Duration,
)
