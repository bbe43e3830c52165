/*
 * When state is non-null, builds the event from it and passes that event to addObserver.
 */
package com.bitmovin.player.core.adevent

import com.bitmovin.player.core.ads3.TrackedAd

internal fun ProgressTracker.emitAdEvent(block: (TrackedAd) -> AdEvent2) {
    state?.let { addObserver(block(it)) }
}
