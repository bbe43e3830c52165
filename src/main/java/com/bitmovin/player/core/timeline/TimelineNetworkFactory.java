package com.bitmovin.player.core.timeline;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's timelineNetworkProvider binding (core/di/PlayerComponentFactory).
 */
public final class TimelineNetworkFactory implements Factory {
    private final Provider networkStateProvider;

    private TimelineNetworkFactory(Provider networkStateProvider) {
        this.networkStateProvider = networkStateProvider;
    }

    public static TimelineNetworkFactory create(Provider networkStateProvider) {
        return new TimelineNetworkFactory(networkStateProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("TimelineNetworkFactory");
    }
}
