/*
 * Reports a VAST error by sending a tracking event whose only macro carries the error's code.
 */
package com.bitmovin.player.core.ads.tracking;

import com.bitmovin.player.core.macro.TrackingMacro;
import com.bitmovin.vastclient.internal.deficiency.VastError;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class VastEventTracking {
    public static final Object trackVastError(EventTracker eventTracker, String str, VastError vastError, AdFormat adFormat, Continuation<? super Unit> continuation) {
        Object trackEvent = eventTracker.trackEvent(str, SetsKt.setOf(new TrackingMacro.ErrorCodeMacro(vastError.getErrorCode())), adFormat, continuation);
        // If the tracker suspended, its marker is passed up so the caller suspends too; any
        // finished result is replaced by Unit.
        return trackEvent == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? trackEvent : Unit.INSTANCE;
    }
}
