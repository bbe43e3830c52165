/*
 * Converts a quartile to its playback fraction: First gives 0.25, Second 0.5, Third 0.75 and
 * Completed 1.0.
 */
package com.bitmovin.player.core.adevent;

import kotlin.NoWhenBranchMatchedException;

public abstract class QuartileMapper {
    private static final double toFractionImpl(Quartile quartile) {
        switch (quartile) {
            case First:
                return 0.25d;
            case Second:
                return 0.5d;
            case Third:
                return 0.75d;
            case Completed:
                return 1.0d;
            // No current constant reaches this branch, and a null quartile fails before it because
            // switching on a null enum throws NullPointerException.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final double toFraction(Quartile quartile) {
        return toFractionImpl(quartile);
    }
}
