/*
 * Builds an EventTracker from two dependencies fetched when get() runs: adRequestHandlerProvider
 * must yield a VastDataSourceFactory and licenseRequestProvider a MacroReplacer2, as the casts in
 * get() require, and both go to VastComponentFactories.Companion.createAdTracker.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.ads.tracking.EventTracker;
import com.bitmovin.player.core.ads2.VastDataSourceFactory;
import com.bitmovin.player.core.urlmacro.MacroReplacer2;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's ad tracker (HttpAdTracker), which sends tracking requests through the VAST data source factory with the macros replaced.
 */
public final class LicenseHandlerFactory implements Factory {
    /**
     * Untyped, so the expected types are enforced only by the casts in get().
     */
    private final Provider adRequestHandlerProvider;
    private final Provider licenseRequestProvider;

    private LicenseHandlerFactory(Provider adRequestHandlerProvider, Provider licenseRequestProvider) {
        this.adRequestHandlerProvider = adRequestHandlerProvider;
        this.licenseRequestProvider = licenseRequestProvider;
    }

    public static LicenseHandlerFactory create(Provider adRequestHandlerProvider, Provider licenseRequestProvider) {
        return new LicenseHandlerFactory(adRequestHandlerProvider, licenseRequestProvider);
    }

    @Override
    public EventTracker get() {
        // The data source factory is fetched before the replacer; a wrong type from either
        // provider raises ClassCastException at this line.
        return VastComponentFactories.Companion.createAdTracker((VastDataSourceFactory) adRequestHandlerProvider.get(),
                (MacroReplacer2) licenseRequestProvider.get());
    }
}
