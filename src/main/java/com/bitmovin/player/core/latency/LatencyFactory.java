/*
 * Gives an UnsupportedLowLatencyApi over the EventEmitter2 that its one provider yields, and
 * builds a new one on each get call.
 */
package com.bitmovin.player.core.latency;

import com.bitmovin.player.core.event.EventEmitter2;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the UnsupportedLowLatencyApi.
 */
public final class LatencyFactory implements Factory {
    private final Provider eventEmitterProvider;

    private LatencyFactory(Provider eventEmitterProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static LatencyFactory create(Provider eventEmitterProvider) {
        return new LatencyFactory(eventEmitterProvider);
    }

    /**
     * The raw Factory type makes get return Object, so callers must cast the result themselves.
     */
    @Override
    public Object get() {
        return new UnsupportedLowLatencyApi((EventEmitter2) eventEmitterProvider.get());
    }
}
