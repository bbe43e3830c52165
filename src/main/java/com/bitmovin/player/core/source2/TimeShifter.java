/*
 * Time-shifts either a given Source2 to a SeekTarget or by a numeric offset. The static helpers
 * fill in default arguments selected by a bit mask, then call the matching interface method.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.api.SeekMode;
import com.bitmovin.player.api.playlist.SeekTarget;

public interface TimeShifter {
    void timeShift(Source2 source2, SeekTarget seekTarget, boolean enabled, SeekMode seekMode);

    void timeShift(double offset, boolean enabled, SeekMode seekMode);

    /**
     * A mask with the 8 bit set replaces seekMode with null, and other bits change nothing. A
     * non-null superCall throws UnsupportedOperationException before any call is made.
     */
    public static void timeShift$default(TimeShifter timeShifter, Source2 source2, SeekTarget seekTarget, boolean enabled, SeekMode seekMode, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: timeShift");
        }
        if ((mask & 8) != 0) {
             seekMode = null;
        }
        timeShifter.timeShift(source2, seekTarget, enabled, seekMode);
    }

    /**
     * The 2 bit forces enabled to true and the 4 bit forces seekMode to null. For example, mask 6
     * sets both, while mask 4 keeps the caller's enabled but nulls seekMode. A non-null superCall
     * throws.
     */
    public static void timeShift$default(TimeShifter timeShifter, double offset, boolean enabled, SeekMode seekMode, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: timeShift");
        }
        if ((mask & 2) != 0) {
             enabled = true;
        }
        if ((mask & 4) != 0) {
             seekMode = null;
        }
        timeShifter.timeShift(offset, enabled, seekMode);
    }
}
