/*
 * Exposes ad break state changes as a shared flow that any number of collectors can observe.
 */
package com.bitmovin.player.core.adevent;

import kotlinx.coroutines.flow.SharedFlow;

public interface EventFlowProvider {
    SharedFlow<AdBreakState> getEvents();
}
