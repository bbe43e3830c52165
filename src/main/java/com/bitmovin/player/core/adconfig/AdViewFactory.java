/*
 * Dagger factory that builds a TrackerComponent from four providers each time get is called. The
 * Provider objects themselves are passed on, not their values, so get resolves none of the ad
 * config, ad metadata, event emitter or playlist scope itself; when they are fetched is left to
 * TrackerComponent.create.
 */
package com.bitmovin.player.core.adconfig;

import com.bitmovin.player.core.adevent.TrackerComponent;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the TrackerComponent that makes the ads' viewability reporters.
 */
public final class AdViewFactory implements Factory<TrackerComponent> {
    private final Provider adConfigProvider;
    private final Provider adMetadataProvider;
    private final Provider eventEmitterProvider;
    private final Provider playlistScopeProvider;

    private AdViewFactory(Provider adConfigProvider, Provider adMetadataProvider, Provider eventEmitterProvider, Provider playlistScopeProvider) {
        this.adConfigProvider = adConfigProvider;
        this.adMetadataProvider = adMetadataProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.playlistScopeProvider = playlistScopeProvider;
    }

    public static AdViewFactory create(Provider adConfigProvider, Provider adMetadataProvider, Provider eventEmitterProvider, Provider playlistScopeProvider) {
        return new AdViewFactory(adConfigProvider, adMetadataProvider, eventEmitterProvider, playlistScopeProvider);
    }

    @Override
    public TrackerComponent get() {
        // TrackerComponent.create is called again on each get, so a caller that needs one shared
        // component must keep the result.
        return TrackerComponent.create(adConfigProvider, adMetadataProvider, eventEmitterProvider, playlistScopeProvider);
    }
}
