package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's sourceEventsProvider binding (core/di/PlayerComponentFactory).
 */
public final class ViewModule implements Factory {
    private final Provider sourceEventEmitterProvider;
    private final Provider eventEmitterProvider;

    private ViewModule(Provider sourceEventEmitterProvider, Provider eventEmitterProvider) {
        this.sourceEventEmitterProvider = sourceEventEmitterProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static ViewModule create(Provider sourceEventEmitterProvider, Provider eventEmitterProvider) {
        return new ViewModule(sourceEventEmitterProvider, eventEmitterProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("ViewModule");
    }
}
