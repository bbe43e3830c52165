/*
 * Folds a list of SequenceableLoader objects into one aggregate position: either the latest buffer
 * start across the loaders or the earliest buffered position. The public getters only forward to
 * private helpers. Each helper starts from the caller's initial value and skips loaders that
 * report their own unset marker.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.media3.common.C;
import com.bitmovin.media3.exoplayer.source.SequenceableLoader;

import java.util.List;

public abstract class LoaderPositions {

    public static final long getMaxBufferStartPositionUs(List list, long initialPositionUs) {
        return maxBufferStartPositionUs(list, initialPositionUs);
    }

    public static final long getMinBufferedPositionUs(List list, long initialPositionUs) {
        return minBufferedPositionUs(list, initialPositionUs);
    }

    // Returns TIME_UNSET when no loader moved the position away from the initial value
    private static final long maxBufferStartPositionUs(List list, long initialPositionUs) {
        long positionUs = initialPositionUs;
        for (Object obj : list) {
            // Every element must be a SequenceableLoader, or the cast throws ClassCastException.
            SequenceableLoader sequenceableLoader = (SequenceableLoader) obj;
            if (sequenceableLoader.getBufferStartPositionUs() != C.TIME_UNSET) {
                positionUs = Math.max(positionUs, sequenceableLoader.getBufferStartPositionUs());
            }
        }
        // Example: initial 0 with loaders at 2_000_000 and TIME_UNSET gives 2_000_000; if every
        // loader is at or below 0, the result is TIME_UNSET, even when one loader sits exactly at
        // 0.
        return positionUs == initialPositionUs ? C.TIME_UNSET : positionUs;
    }

    // Returns Long.MIN_VALUE when no loader moved the position away from the initial value
    private static final long minBufferedPositionUs(List list, long initialPositionUs) {
        long positionUs = initialPositionUs;
        for (Object obj : list) {
            SequenceableLoader sequenceableLoader = (SequenceableLoader) obj;
            if (sequenceableLoader.getBufferedPositionUs() != Long.MIN_VALUE) {
                // Example: initial Long.MAX_VALUE with loaders at 5_000_000 and 3_000_000 gives
                // 3_000_000.
                positionUs = Math.min(positionUs, sequenceableLoader.getBufferedPositionUs());
            }
        }
        return positionUs == initialPositionUs ? Long.MIN_VALUE : positionUs;
    }
}
