/*
 * Dagger factory that creates a new AvailableSubtitleTrackProcessor on each get() call, from a
 * CoroutineScopeProvider3, a SourceStore and an EventEmitter3 supplied by its providers.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.scope.CoroutineScopeProvider3;
import com.bitmovin.player.core.sourcestate.SourceStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubtitleTrackFactory implements Factory<AvailableSubtitleTrackProcessor> {
    private final Provider<CoroutineScopeProvider3> scopeProvider;
    private final Provider<SourceStore> sourceStoreProvider;
    private final Provider<EventEmitter3> eventEmitterProvider;

    private SubtitleTrackFactory(Provider<CoroutineScopeProvider3> scopeProvider, Provider<SourceStore> sourceStoreProvider, Provider<EventEmitter3> eventEmitterProvider) {
        this.scopeProvider = scopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    /**
     * Calls the scope, store and emitter providers in that order, then builds the processor.
     * Nothing is cached, so two calls give two processors.
     */
    @Override
    public AvailableSubtitleTrackProcessor get() {
        return newInstance(this.scopeProvider.get(), this.sourceStoreProvider.get(), this.eventEmitterProvider.get());
    }

    /**
     * Entry point for obtaining the factory, since its constructor is private. The providers are
     * kept but not called here.
     */
    public static SubtitleTrackFactory create(Provider<CoroutineScopeProvider3> scopeProvider, Provider<SourceStore> sourceStoreProvider, Provider<EventEmitter3> eventEmitterProvider) {
        return new SubtitleTrackFactory(scopeProvider, sourceStoreProvider, eventEmitterProvider);
    }

    /**
     * Builds the processor from ready values. The parameter order, scope first, must match the
     * constructor it calls.
     */
    public static AvailableSubtitleTrackProcessor newInstance(CoroutineScopeProvider3 coroutineScopeProvider3, SourceStore sourceStore, EventEmitter3 eventEmitter3) {
        return new AvailableSubtitleTrackProcessor(coroutineScopeProvider3, sourceStore, eventEmitter3);
    }
}
