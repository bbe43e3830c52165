/*
 * Dagger factory with no inputs: each get() returns a new AdBreakDurationCalculator, and create()
 * is the only way to obtain the factory.
 */
package com.bitmovin.player.core.ads2;

import dagger.internal.Factory;

/**
 * Builds the ad break controller's AdBreakDurationCalculator.
 */
public final class AdBreakPolicyFactory implements Factory<AdBreakDurationCalculator> {


    private AdBreakPolicyFactory() {

    }

    public static AdBreakPolicyFactory create() {
        return new AdBreakPolicyFactory();
    }

    @Override
    public AdBreakDurationCalculator get() {
        return new AdBreakDurationCalculator();
    }
}
