/*
 * Dagger factory that returns a new AdEventChannel on every get call, while the factory itself is
 * a single lazily created instance.
 */
package com.bitmovin.player.core.adevent;

import dagger.internal.Factory;

public final class ProgressFactory implements Factory<AdEventChannel> {
    /**
     * The JVM initialises INSTANCE only when getInstance first touches this holder class.
     */
    private abstract static class SingletonHolder {
        static final ProgressFactory INSTANCE = new ProgressFactory();
    }

    public static ProgressFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public AdEventChannel get() {
        return newInstance();
    }

    public static AdEventChannel newInstance() {
        return new AdEventChannel();
    }
}
