package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.ads.AdSchedule;
import com.bitmovin.player.core.ads.AdsReschedulingHandlerImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the item's AdsReschedulingHandlerImpl.
 */
public final class CacheModule implements Factory<AdsReschedulingHandlerImpl> {
    private final Provider adListenerProvider;

    private CacheModule(Provider adListenerProvider) {
        this.adListenerProvider = adListenerProvider;
    }

    public static CacheModule create(Provider adListenerProvider) {
        return new CacheModule(adListenerProvider);
    }

    @Override
    public AdsReschedulingHandlerImpl get() {
        return new AdsReschedulingHandlerImpl((AdSchedule) adListenerProvider.get());
    }
}
