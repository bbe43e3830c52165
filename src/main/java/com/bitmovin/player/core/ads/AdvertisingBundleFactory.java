/*
 * Dagger factory that builds a new LazyAdvertisingBundle on each get call, gathering the item's ad
 * parts from nine stored providers: the lazy video ad player, the ad video container, the ad
 * playback, the loader, the scheduler, the schedule, the quartile tracker, the advertising factory
 * and the ad schedule controller.
 */
package com.bitmovin.player.core.ads;

import com.bitmovin.player.core.adevent.QuartileTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the item's LazyAdvertisingBundle.
 */
public final class AdvertisingBundleFactory implements Factory<LazyAdvertisingBundle> {
    private final Provider adCoreProvider;
    private final Provider adContextProvider;
    private final Provider adClockProvider;
    private final Provider adPlayerProvider;
    private final Provider adLoaderProvider;
    private final Provider adListenerProvider;
    private final Provider adUiProvider;
    private final Provider adResolverProvider;
    private final Provider adSourceProvider;

    private AdvertisingBundleFactory(Provider adCoreProvider, Provider adContextProvider, Provider adClockProvider, Provider adPlayerProvider, Provider adLoaderProvider, Provider adListenerProvider, Provider adUiProvider, Provider adResolverProvider, Provider adSourceProvider) {
        this.adCoreProvider = adCoreProvider;
        this.adContextProvider = adContextProvider;
        this.adClockProvider = adClockProvider;
        this.adPlayerProvider = adPlayerProvider;
        this.adLoaderProvider = adLoaderProvider;
        this.adListenerProvider = adListenerProvider;
        this.adUiProvider = adUiProvider;
        this.adResolverProvider = adResolverProvider;
        this.adSourceProvider = adSourceProvider;
    }

    /**
     * Parameters are positional, and get reads each field by its slot, so two swapped providers
     * fail only when get runs.
     */
    public static AdvertisingBundleFactory create(Provider adCoreProvider, Provider adContextProvider, Provider adClockProvider, Provider adPlayerProvider, Provider adLoaderProvider, Provider adListenerProvider, Provider adUiProvider, Provider adResolverProvider, Provider adSourceProvider) {
        return new AdvertisingBundleFactory(adCoreProvider, adContextProvider, adClockProvider, adPlayerProvider, adLoaderProvider, adListenerProvider, adUiProvider, adResolverProvider, adSourceProvider);
    }

    @Override
    public LazyAdvertisingBundle get() {
        // Go by the casts, not the names: adPlayerProvider must supply an AdLoader,
        // adLoaderProvider an AdScheduler3, adListenerProvider an AdSchedule, adUiProvider a
        // QuartileTracker, adResolverProvider an AdvertisingFactory and adSourceProvider an
        // AdScheduleController. A wrong type throws ClassCastException here.
        return new LazyAdvertisingBundle((LazyVideoAdPlayer) adCoreProvider.get(), (AdVideoContainer) adContextProvider.get(),
                (AdPlayback) adClockProvider.get(), (AdLoader) adPlayerProvider.get(), (AdScheduler3) adLoaderProvider.get(),
                (AdSchedule) adListenerProvider.get(), (QuartileTracker) adUiProvider.get(),
                (AdvertisingFactory) adResolverProvider.get(), (AdScheduleController) adSourceProvider.get());
    }
}
