package com.bitmovin.player.core.source2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration.Companion.seconds

/**
 * Provides a flow that emits [Unit] once per second, with an initial emission at subscription.
 *
 * Subsequent elements are emitted once per second using [delay].
 */
internal val tickFlow: Flow<Unit> = flow {
    // Immediate emission on subscription.
    emit(Unit)
    // Never completes on its own; collection ends only when the collecting coroutine is cancelled,
    // which interrupts the delay.
    while (true) {
        delay(1.seconds)
        emit(Unit)
    }
}
