/*
 * Dagger factory with no dependencies; its get call hands back whatever AdQueueFactory.newInstance
 * returns.
 */
package com.bitmovin.player.core.ads2;

import dagger.internal.Factory;

/**
 * Builds the ad break controller's AdQueue.
 */
public final class AdBreakConfigFactory implements Factory<AdQueue> {


    private AdBreakConfigFactory() {

    }

    public static AdBreakConfigFactory create() {
        return new AdBreakConfigFactory();
    }

    @Override
    public AdQueue get() {
        // Delegates on every call, so whether queues are shared depends on AdQueueFactory.
        return AdQueueFactory.newInstance();
    }
}
