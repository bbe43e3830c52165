package com.bitmovin.player.core.adconfig;

import com.bitmovin.player.core.adevent.TrackerFactory;
import com.bitmovin.player.core.adevent.ViewabilityEventChannel;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's ViewabilityEventChannel, through which the ad breaks' viewability events flow to the ad break tracker.
 */
public final class AdClockFactory implements Factory {


    private AdClockFactory() {

    }

    public static AdClockFactory create() {
        return new AdClockFactory();
    }

    @Override
    public ViewabilityEventChannel get() {
        return TrackerFactory.newInstance();
    }
}
