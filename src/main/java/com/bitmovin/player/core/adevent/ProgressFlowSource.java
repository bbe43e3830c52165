/*
 * Disposable source that publishes ad events as a shared flow to its collectors.
 */
package com.bitmovin.player.core.adevent;

import com.bitmovin.player.base.internal.Disposable;

import kotlinx.coroutines.flow.SharedFlow;

public interface ProgressFlowSource extends Disposable {
    SharedFlow<AdEvent2> getEvents();
}
