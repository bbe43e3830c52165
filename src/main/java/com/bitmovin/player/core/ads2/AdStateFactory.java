/*
 * Supplies new AdBreakDurationCalculator instances; with no dependencies, it exposes one shared
 * factory through a holder class whose field is created on first use.
 */
package com.bitmovin.player.core.ads2;

import dagger.internal.Factory;

public final class AdStateFactory implements Factory<AdBreakDurationCalculator> {
    @Override
    public AdBreakDurationCalculator get() {
        return newInstance();
    }

    public static AdStateFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static AdBreakDurationCalculator newInstance() {
        return new AdBreakDurationCalculator();
    }

    private static abstract class SingletonHolder {
        static final AdStateFactory INSTANCE = new AdStateFactory();
    }
}
