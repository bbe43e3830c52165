/*
 * Contract for sending a tracking event with a string, a set of macros and an ad format. It uses
 * the suspending form that Kotlin compiles to, so the result may be the suspension marker. The
 * static helper supplies an empty macro set when the caller leaves it out.
 */
package com.bitmovin.player.core.ads.tracking;

import com.bitmovin.player.core.macro.TrackingMacro;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;

public interface EventTracker {
    Object trackEvent(String str, Set<? extends TrackingMacro> set, AdFormat adFormat, Continuation<? super Unit> continuation);

    // Uses an empty macro set when bit 2 of the mask marks it as defaulted.
    static Object trackEvent$default(EventTracker eventTracker, String str, Set set, AdFormat adFormat, Continuation continuation, int i, Object obj) {
        // The trailing argument is non-null only for super calls with default arguments, which
        // this helper rejects.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackEvent");
        }
        if ((i & 2) != 0) {
            set = SetsKt.emptySet();
        }
        return eventTracker.trackEvent(str, (Set<? extends TrackingMacro>) set, adFormat, (Continuation<? super Unit>) continuation);
    }
}
