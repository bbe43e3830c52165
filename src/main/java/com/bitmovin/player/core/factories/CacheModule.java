/*
 * Dagger factory for the ads rescheduling handler. Each get reads the ad schedule from its one
 * provider and hands it to AdComponentFactories.createAdRescheduler, so the handler works on that
 * schedule.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.ads.AdSchedule;
import com.bitmovin.player.core.ads.AdsReschedulingHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the item's AdsReschedulingHandler, an AdsReschedulingHandlerImpl.
 */
public final class CacheModule implements Factory<AdsReschedulingHandler> {
    /**
     * Must yield an AdSchedule, which get casts to.
     */
    private final Provider adListenerProvider;

    private CacheModule(Provider adListenerProvider) {
        this.adListenerProvider = adListenerProvider;
    }

    public static CacheModule create(Provider adListenerProvider) {
        return new CacheModule(adListenerProvider);
    }

    @Override
    public AdsReschedulingHandler get() {
        return AdComponentFactories.Companion.createAdRescheduler((AdSchedule) adListenerProvider.get());
    }
}
