/*
 * Reads a cast session's volume and scales it to a whole percent; for example, 0.456 times 100 is
 * 45.6, which rounds to 46.
 */
package com.bitmovin.player.core.cast;

import com.google.android.gms.cast.framework.CastSession;

import kotlin.math.MathKt;

public abstract class CastVolume {
    public static final int volumePercent(CastSession castSession) {
        return toVolumePercent(castSession);
    }

    private static final int toVolumePercent(CastSession castSession) {
        return MathKt.roundToInt(castSession.getVolume() * 100);
    }
}
