/*
 * Dagger factory for the ad loader. Each get reads the ad player, the event emitter, the
 * advertising factory and the ad schedule from its providers and passes them to
 * AdComponentFactories.createAdLoader. The event emitter is read once and handed over both
 * directly and inside a new AdErrorEmitter, so failed-ad errors and the loader's other events go
 * out through the same emitter.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.ads.AdErrorEmitter;
import com.bitmovin.player.core.ads.AdSchedule;
import com.bitmovin.player.core.ads.AdvertisingFactory;
import com.bitmovin.player.core.ads.AdLoader;
import com.bitmovin.player.core.ads.LazyVideoAdPlayer;
import com.bitmovin.player.core.event.EventEmitter2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the item's ad loader, a CompositeAdLoader over the advertising factory's loaders that
 * reports failed ads as AdError events.
 */
public final class AdPlayerFactory implements Factory<AdLoader> {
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
    public AdLoader get() {
        // Read once into a local so that the loader and its AdErrorEmitter share one emitter. A
        // second get on the provider could return another instance.
        EventEmitter2 eventEmitter = (EventEmitter2) eventEmitterProvider.get();
        return AdComponentFactories.Companion.createAdLoader((LazyVideoAdPlayer) adCoreProvider.get(), eventEmitter,
                (AdvertisingFactory) adResolverProvider.get(), new AdErrorEmitter(eventEmitter), (AdSchedule) adListenerProvider.get());
    }
}
