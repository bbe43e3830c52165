/*
 * Creates a RetryPlaybackAttemptEmitter on each get() from three untyped providers, resolving and
 * casting each one at call time.
 */
package com.bitmovin.player.core.recovery;

import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.sourcestate.SourceStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's retry playback attempt emitter.
 */
public final class SourceRecoveryFactory implements Factory<RetryPlaybackAttemptEmitter> {
    /**
     * First constructor argument, cast to CoroutineScopeProvider.
     */
    private final Provider sourceScopeProvider;
    /**
     * Second argument, cast to SourceStore.
     */
    private final Provider sourceStoreProvider;
    /**
     * Third argument, cast to EventEmitter.
     */
    private final Provider sourceEventsProvider;

    private SourceRecoveryFactory(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static SourceRecoveryFactory create(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        // The providers are stored without a check, so a null one fails only when get() calls it.
        return new SourceRecoveryFactory(sourceScopeProvider, sourceStoreProvider, sourceEventsProvider);
    }

    @Override
    public RetryPlaybackAttemptEmitter get() {
        // Each call builds a new emitter. A provider of the wrong type throws ClassCastException
        // here rather than in create.
        return new RetryPlaybackAttemptEmitter((CoroutineScopeProvider) sourceScopeProvider.get(), (SourceStore) sourceStoreProvider.get(), (EventEmitter) sourceEventsProvider.get());
    }
}
