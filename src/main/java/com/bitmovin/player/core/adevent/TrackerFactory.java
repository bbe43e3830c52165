/*
 * Dagger factory that returns a new ViewabilityEventChannel on every get call, through one lazily
 * created factory instance.
 */
package com.bitmovin.player.core.adevent;

import dagger.internal.Factory;

public final class TrackerFactory implements Factory<ViewabilityEventChannel> {
    /**
     * The holder class delays creating INSTANCE until getInstance first runs.
     */
    private abstract static class SingletonHolder {
        static final TrackerFactory INSTANCE = new TrackerFactory();
    }

    public static TrackerFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public ViewabilityEventChannel get() {
        return newInstance();
    }

    public static ViewabilityEventChannel newInstance() {
        return new ViewabilityEventChannel();
    }
}
