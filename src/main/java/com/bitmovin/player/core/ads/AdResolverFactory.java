/*
 * Dagger factory that builds a new AdSourceManager from four stored providers on each get call.
 */
package com.bitmovin.player.core.ads;

import com.bitmovin.player.core.ads2.AdStateMapper;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.ima.ImaAdvertisingFactory;
import com.bitmovin.player.core.interstitial.InterstitialSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's advertising factory, an AdSourceManager over the Bitmovin, IMA and interstitial ad sources.
 */
public final class AdResolverFactory implements Factory<AdSourceManager> {
    private final Provider eventEmitterProvider;
    private final Provider adControllerProvider;
    private final Provider connectionProvider;
    private final Provider imaProvider;

    /**
     * Each provider is read only inside get, so create can run before the objects behind the
     * providers exist.
     */
    private AdResolverFactory(Provider eventEmitterProvider, Provider adControllerProvider, Provider connectionProvider, Provider imaProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
        this.adControllerProvider = adControllerProvider;
        this.connectionProvider = connectionProvider;
        this.imaProvider = imaProvider;
    }

    public static AdResolverFactory create(Provider eventEmitterProvider, Provider adControllerProvider, Provider connectionProvider, Provider imaProvider) {
        return new AdResolverFactory(eventEmitterProvider, adControllerProvider, connectionProvider, imaProvider);
    }

    @Override
    public AdSourceManager get() {
        // The casts fix what each provider must supply: eventEmitterProvider an EventEmitter2,
        // adControllerProvider an AdStateMapper, connectionProvider an ImaAdvertisingFactory and
        // imaProvider an InterstitialSource. A provider of the wrong type throws
        // ClassCastException here.
        return new AdSourceManager((EventEmitter2) eventEmitterProvider.get(), (AdStateMapper) adControllerProvider.get(),
                (ImaAdvertisingFactory) connectionProvider.get(), (InterstitialSource) imaProvider.get());
    }
}
