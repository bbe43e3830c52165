/*
 * Dagger factory that builds a new AdScheduler around the stored event emitter provider on each
 * get call.
 */
package com.bitmovin.player.core.ads;

import com.bitmovin.player.core.event.EventEmitter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the item's ad schedule, an AdScheduler.
 */
public final class AdListenerFactory implements Factory<AdScheduler> {
    private final Provider eventEmitterProvider;

    private AdListenerFactory(Provider eventEmitterProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static AdListenerFactory create(Provider eventEmitterProvider) {
        return new AdListenerFactory(eventEmitterProvider);
    }

    @Override
    public AdScheduler get() {
        // The provider must supply an EventEmitter, and it is read on every call, not at create.
        return new AdScheduler((EventEmitter) eventEmitterProvider.get());
    }
}
