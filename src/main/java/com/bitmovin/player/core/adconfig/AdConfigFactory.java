package com.bitmovin.player.core.adconfig;

import com.bitmovin.player.core.adevent.AdEventChannel;
import com.bitmovin.player.core.adevent.ProgressFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's AdEventChannel, through which the ad parts pass their ad events.
 */
public final class AdConfigFactory implements Factory {


    private AdConfigFactory() {

    }

    public static AdConfigFactory create() {
        return new AdConfigFactory();
    }

    @Override
    public Object get() {
        return ProgressFactory.newInstance();
    }
}
