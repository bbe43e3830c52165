package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source item graph's adPlayerProvider binding (core/di/PlayerComponentFactory).
 */
public final class AdPlayerFactory implements Factory {
    private final Provider adCoreProvider;
    private final Provider eventEmitterProvider;
    private final Provider adResolverProvider;
    private final Provider adStateProvider;
    private final Provider adListenerProvider;

    private AdPlayerFactory(Provider adCoreProvider, Provider eventEmitterProvider, Provider adResolverProvider, Provider adStateProvider, Provider adListenerProvider) {
        this.adCoreProvider = adCoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.adResolverProvider = adResolverProvider;
        this.adStateProvider = adStateProvider;
        this.adListenerProvider = adListenerProvider;
    }

    public static AdPlayerFactory create(Provider adCoreProvider, Provider eventEmitterProvider, Provider adResolverProvider, Provider adStateProvider, Provider adListenerProvider) {
        return new AdPlayerFactory(adCoreProvider, eventEmitterProvider, adResolverProvider, adStateProvider, adListenerProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AdPlayerFactory");
    }
}
