/*
 * Holds a mutable map from each of the three ad quartiles to a Boolean flag; every flag starts as
 * false.
 */
package com.bitmovin.player.core.player;

import com.bitmovin.player.api.advertising.AdQuartile;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

final class AdQuartileTracker {
    private final Map quartileStates;

    public AdQuartileTracker() {
        this.quartileStates = MapsKt.mutableMapOf(
                TuplesKt.to(AdQuartile.FirstQuartile, Boolean.FALSE),
                TuplesKt.to(AdQuartile.MidPoint, Boolean.FALSE),
                TuplesKt.to(AdQuartile.ThirdQuartile, Boolean.FALSE)
        );
    }

    public static final Map getQuartileStates(AdQuartileTracker tracker) {
        // Returns the map field itself, so changes made through it alter this tracker's state.
        return tracker.quartileStates;
    }
}
