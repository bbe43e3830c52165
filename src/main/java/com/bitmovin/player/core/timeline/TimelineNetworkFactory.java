/*
 * A dependency-injection factory that, on every get() call, asks its one stored provider for a
 * BufferGuard and passes it to CapabilitiesFactory.newInstance, returning the result as a plain
 * Object.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.core.buffer.BufferGuard;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the TargetSyncController, which seeks a live stream back to its target latency.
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
        // The cast fails with a ClassCastException if the provider yields anything but a
        // BufferGuard.
        return CapabilitiesFactory.newInstance((BufferGuard) networkStateProvider.get());
    }
}
