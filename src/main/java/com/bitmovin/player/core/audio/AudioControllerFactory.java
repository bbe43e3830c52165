/*
 * Dagger factory that builds a new DefaultAvailableVideoQualityProcessor on each get(). It builds
 * it from the source's coroutine scope provider, store and event emitter that its three providers
 * yield, and returns it through the AvailableVideoQualityProcessor interface.
 */
package com.bitmovin.player.core.audio;

import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.scope.CoroutineScopeProvider3;
import com.bitmovin.player.core.sourcestate.SourceStore;
import com.bitmovin.player.core.videoquality.AvailableVideoQualityProcessor;
import com.bitmovin.player.core.videoquality.DefaultAvailableVideoQualityProcessor;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's available video quality processor.
 */
public final class AudioControllerFactory implements Factory<AvailableVideoQualityProcessor> {
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;

    private AudioControllerFactory(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static AudioControllerFactory create(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        return new AudioControllerFactory(sourceScopeProvider, sourceStoreProvider, sourceEventsProvider);
    }

    @Override
    public AvailableVideoQualityProcessor get() {
        // Each call reads the three providers again, so two processors built by one factory share
        // a scope, store or emitter only if the provider returns the same instance. The casts
        // throw ClassCastException when a provider yields another type.
        return new DefaultAvailableVideoQualityProcessor((CoroutineScopeProvider3) sourceScopeProvider.get(), (SourceStore) sourceStoreProvider.get(), (EventEmitter3) sourceEventsProvider.get());
    }
}
