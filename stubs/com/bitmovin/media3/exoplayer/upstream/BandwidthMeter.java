// Stand-in for the player's media engine (a Media3 build, not served here): the bandwidth estimate.
package com.bitmovin.media3.exoplayer.upstream;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.bitmovin.media3.datasource.TransferListener;

public interface BandwidthMeter {
    long getBitrateEstimate();

    /** The listener that hands the meter its transfers; none by default. */
    @Nullable
    default TransferListener getTransferListener() {
        return null;
    }

    /** The meter sends its listeners nothing by default. */
    default void addEventListener(Handler eventHandler, EventListener eventListener) {
    }

    default void removeEventListener(EventListener eventListener) {
    }

    /** Hears the meter's bandwidth samples. */
    interface EventListener {
    }
}
