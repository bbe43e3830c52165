/*
 * Gives a LicenseService built from a CoroutineScopeProvider, an EventEmitter2, a LicenseKey and a
 * ConfigService, taken from four of its providers. LicenseService launches its licensing request
 * in its constructor, so every get call starts one more network round trip on the IO scope. The
 * LicenseValidated or error event that results goes out through the emitter passed here.
 */
package com.bitmovin.player.core.loader;

import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.license.LicenseService;
import com.bitmovin.player.core.source.LicenseKey;
import com.bitmovin.player.core.source2.ConfigService;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's licence check (LicenseService), which sends the player's licence key to the licensing server.
 */
public final class SourceLoadingFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider playlistStoreProvider;
    /**
     * Yields the EventEmitter2 on which the licence outcome is emitted.
     */
    private final Provider eventEmitterProvider;
    /**
     * Yields the LicenseKey whose key string is posted to the licensing server.
     */
    private final Provider eventSourceProvider;
    /**
     * Yields the ConfigService that supplies the licensing URL, the timeouts, the package name,
     * the SDK version and the platform name.
     */
    private final Provider sourceProvider;
    private final Provider jobProvider;
    private final Provider sourceOptionsProvider;
    private final Provider metricsProvider;

    private SourceLoadingFactory(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider eventEmitterProvider, Provider eventSourceProvider, Provider sourceProvider, Provider jobProvider, Provider sourceOptionsProvider, Provider metricsProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.eventSourceProvider = eventSourceProvider;
        this.sourceProvider = sourceProvider;
        this.jobProvider = jobProvider;
        this.sourceOptionsProvider = sourceOptionsProvider;
        this.metricsProvider = metricsProvider;
    }

    public static SourceLoadingFactory create(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider eventEmitterProvider, Provider eventSourceProvider, Provider sourceProvider, Provider jobProvider, Provider sourceOptionsProvider, Provider metricsProvider) {
        return new SourceLoadingFactory(playlistScopeProvider, playlistStoreProvider, eventEmitterProvider, eventSourceProvider, sourceProvider, jobProvider, sourceOptionsProvider, metricsProvider);
    }

    @Override
    public LicenseService get() {
        // The providers are read in argument order on each call. A provider that yields another
        // type throws ClassCastException here, before any request starts.
        return new LicenseService((CoroutineScopeProvider) playlistScopeProvider.get(), (EventEmitter2) eventEmitterProvider.get(), (LicenseKey) eventSourceProvider.get(),
                (ConfigService) sourceProvider.get());
    }
}
