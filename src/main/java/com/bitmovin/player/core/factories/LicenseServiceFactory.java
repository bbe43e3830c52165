/*
 * Assembles the VAST AdClient from three providers read on each get(): adRequestHandlerProvider
 * must yield a VastDataSourceFactory, licenseRequestProvider a MacroReplacer2, and
 * licenseHandlerProvider an EventTracker. These are the same types that LicenseHandlerFactory
 * consumes and produces.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.ads.tracking.EventTracker;
import com.bitmovin.player.core.ads2.VastDataSourceFactory;
import com.bitmovin.player.core.urlmacro.MacroReplacer2;
import com.bitmovin.vastclient.internal.AdClient;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's VAST AdClient from the VAST data source factory, the macro replacer and the ad tracker.
 */
public final class LicenseServiceFactory implements Factory {
    /**
     * All three are untyped; their required types come only from the casts in get().
     */
    private final Provider adRequestHandlerProvider;
    private final Provider licenseRequestProvider;
    private final Provider licenseHandlerProvider;

    private LicenseServiceFactory(Provider adRequestHandlerProvider, Provider licenseRequestProvider, Provider licenseHandlerProvider) {
        this.adRequestHandlerProvider = adRequestHandlerProvider;
        this.licenseRequestProvider = licenseRequestProvider;
        this.licenseHandlerProvider = licenseHandlerProvider;
    }

    public static LicenseServiceFactory create(Provider adRequestHandlerProvider, Provider licenseRequestProvider, Provider licenseHandlerProvider) {
        return new LicenseServiceFactory(adRequestHandlerProvider, licenseRequestProvider, licenseHandlerProvider);
    }

    @Override
    public AdClient get() {
        // Arguments are resolved left to right: data source factory, replacer, then tracker. If
        // the tracker comes from LicenseHandlerFactory, that factory fetches its own data source
        // and replacer again, so whether the client and tracker share instances depends on how
        // those providers are scoped.
        return VastComponentFactories.Companion.createVastAdClient((VastDataSourceFactory) adRequestHandlerProvider.get(),
                (MacroReplacer2) licenseRequestProvider.get(), (EventTracker) licenseHandlerProvider.get());
    }
}
