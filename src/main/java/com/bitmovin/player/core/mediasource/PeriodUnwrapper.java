/*
 * Returns the innermost MediaPeriod behind a chain of UnwrappablePeriod wrappers; a non-wrapper,
 * including null, comes back unchanged.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.media3.exoplayer.source.MediaPeriod;

public abstract class PeriodUnwrapper {

    public static final MediaPeriod unwrap(MediaPeriod mediaPeriod) {
        return unwrapPeriod(mediaPeriod);
    }

    private static final MediaPeriod unwrapPeriod(MediaPeriod mediaPeriod) {
        return mediaPeriod instanceof UnwrappablePeriod ? ((UnwrappablePeriod) mediaPeriod).unwrap() : mediaPeriod;
    }
}
