/*
 * Creates a NagraConnectPrefetchingService from five untyped providers. create stores them, and
 * each get() resolves all five and calls the constructor with their values, so a new service is
 * built on every call.
 */
package com.bitmovin.player.core.prefetch;

import com.bitmovin.player.core.cast.CastContextProvider;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.drm.DrmSessionManagerProvider;
import com.bitmovin.player.core.drmprefetch.NagraConnectPrefetchingService;
import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the Nagra Connect DRM prefetching service.
 */
public final class PrefetchFactory implements Factory<NagraConnectPrefetchingService> {
    /**
     * Supplies the first constructor argument, which get() casts to CoroutineScopeProvider.
     */
    private final Provider subtitleProvider;
    /**
     * Second argument, cast to EventEmitter.
     */
    private final Provider eventEmitterProvider;
    /**
     * Third argument, cast to DrmSessionManagerProvider.
     */
    private final Provider drmServiceProvider;
    /**
     * Fourth argument, cast to ExoPlayerAdapter.
     */
    private final Provider playbackProvider;
    /**
     * Fifth argument, cast to CastContextProvider.
     */
    private final Provider retryProvider;

    private PrefetchFactory(Provider subtitleProvider, Provider eventEmitterProvider, Provider drmServiceProvider, Provider playbackProvider, Provider retryProvider) {
        this.subtitleProvider = subtitleProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.drmServiceProvider = drmServiceProvider;
        this.playbackProvider = playbackProvider;
        this.retryProvider = retryProvider;
    }

    public static PrefetchFactory create(Provider subtitleProvider, Provider eventEmitterProvider, Provider drmServiceProvider, Provider playbackProvider, Provider retryProvider) {
        return new PrefetchFactory(subtitleProvider, eventEmitterProvider, drmServiceProvider, playbackProvider, retryProvider);
    }

    @Override
    public NagraConnectPrefetchingService get() {
        // The casts happen here, so a provider that yields another type fails with
        // ClassCastException only when get() runs, not at create.
        return new NagraConnectPrefetchingService((CoroutineScopeProvider) subtitleProvider.get(), (EventEmitter) eventEmitterProvider.get(), (DrmSessionManagerProvider) drmServiceProvider.get(), (ExoPlayerAdapter) playbackProvider.get(), (CastContextProvider) retryProvider.get());
    }
}
