/*
 * Dagger factory that builds a new PlayerAdvertising on each get call and hands it out typed as
 * the AdvertisingApi interface.
 */
package com.bitmovin.player.core.ads;

import com.bitmovin.player.api.advertising.AdvertisingApi;
import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the player's advertising API.
 */
public final class AdPlaybackStateFactory implements Factory<AdvertisingApi> {
    private final Provider eventEmitterProvider;
    private final Provider metadataProvider;
    private final Provider sourceStateManagerProvider;

    /**
     * The providers are only stored here, so building the factory creates none of the objects
     * behind them.
     */
    private AdPlaybackStateFactory(Provider eventEmitterProvider, Provider metadataProvider, Provider sourceStateManagerProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
        this.metadataProvider = metadataProvider;
        this.sourceStateManagerProvider = sourceStateManagerProvider;
    }

    public static AdPlaybackStateFactory create(Provider eventEmitterProvider, Provider metadataProvider, Provider sourceStateManagerProvider) {
        return new AdPlaybackStateFactory(eventEmitterProvider, metadataProvider, sourceStateManagerProvider);
    }

    @Override
    public AdvertisingApi get() {
        // The casts require eventEmitterProvider to supply an EventEmitter, metadataProvider an
        // AdViewGroupHolder and sourceStateManagerProvider a PlayerStore; a mismatched provider
        // throws ClassCastException only here, because create does not read them.
        return new PlayerAdvertising((EventEmitter) eventEmitterProvider.get(), (AdViewGroupHolder) metadataProvider.get(), (PlayerStore) sourceStateManagerProvider.get());
    }
}
