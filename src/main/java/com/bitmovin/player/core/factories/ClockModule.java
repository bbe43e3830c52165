/*
 * Dagger factory for the item's ad playback. Each get reads the ad player, the event emitter and
 * the advertising factory from its providers and passes them to
 * AdComponentFactories.createAdPlayer.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.ads.AdvertisingFactory;
import com.bitmovin.player.core.ads.AdPlayback;
import com.bitmovin.player.core.ads.LazyVideoAdPlayer;
import com.bitmovin.player.core.event.EventEmitter2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the item's ad player, a CompositeAdPlayer over the advertising factory's players.
 */
public final class ClockModule implements Factory<AdPlayback> {
    private final Provider adCoreProvider;
    private final Provider eventEmitterProvider;
    private final Provider adResolverProvider;

    private ClockModule(Provider adCoreProvider, Provider eventEmitterProvider, Provider adResolverProvider) {
        this.adCoreProvider = adCoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.adResolverProvider = adResolverProvider;
    }

    /**
     * Named provide rather than create, unlike the sibling factories, so graph code must call
     * ClockModule.provide to make one.
     */
    public static ClockModule provide(Provider adCoreProvider, Provider eventEmitterProvider, Provider adResolverProvider) {
        return new ClockModule(adCoreProvider, eventEmitterProvider, adResolverProvider);
    }

    @Override
    public AdPlayback get() {
        // adCoreProvider must yield a LazyVideoAdPlayer and adResolverProvider an
        // AdvertisingFactory, or the cast fails here.
        return AdComponentFactories.Companion.createAdPlayer((LazyVideoAdPlayer) adCoreProvider.get(),
                (EventEmitter2) eventEmitterProvider.get(), (AdvertisingFactory) adResolverProvider.get());
    }
}
