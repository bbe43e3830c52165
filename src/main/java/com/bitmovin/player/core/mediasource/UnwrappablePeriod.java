/*
 * Lets a MediaPeriod wrapper expose what it wraps; unwrap follows nested wrappers recursively down
 * to the first period that is not a wrapper.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.media3.exoplayer.source.MediaPeriod;

public interface UnwrappablePeriod {
    MediaPeriod getWrappedPeriod();

    default MediaPeriod unwrap() {
        MediaPeriod wrappedPeriod = getWrappedPeriod();
        return wrappedPeriod instanceof UnwrappablePeriod ? ((UnwrappablePeriod) wrappedPeriod).unwrap() : wrappedPeriod;
    }
}
