/*
 * Dagger factory that constructs a new SelectedSubtitleTrackProcessor on each get() call. It
 * passes the processor a SourceStore, an EventEmitter3, an AdaptiveTrackSelector and a
 * CoroutineScopeProvider3, each pulled from its provider when get() runs.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.scope.CoroutineScopeProvider3;
import com.bitmovin.player.core.sourcestate.SourceStore;
import com.bitmovin.player.core.abr.AdaptiveTrackSelector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubtitleSessionFactory implements Factory<SelectedSubtitleTrackProcessor> {
    private final Provider<SourceStore> sourceStoreProvider;
    private final Provider<EventEmitter3> eventEmitterProvider;
    /**
     * Supplies the AdaptiveTrackSelector, the third constructor argument.
     */
    private final Provider<AdaptiveTrackSelector> adaptiveTrackSelectorProvider;
    private final Provider<CoroutineScopeProvider3> scopeProvider;

    /**
     * Stores the four providers without resolving them, so creating the factory has no side
     * effects on the dependencies.
     */
    private SubtitleSessionFactory(Provider<SourceStore> sourceStoreProvider, Provider<EventEmitter3> eventEmitterProvider, Provider<AdaptiveTrackSelector> adaptiveTrackSelectorProvider, Provider<CoroutineScopeProvider3> scopeProvider) {
        this.sourceStoreProvider = sourceStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.adaptiveTrackSelectorProvider = adaptiveTrackSelectorProvider;
        this.scopeProvider = scopeProvider;
    }

    /**
     * Calls the providers in order: source store, emitter, selector, scope. Each call yields a
     * separate processor. If one provider throws, the providers after it are not called.
     */
    @Override
    public SelectedSubtitleTrackProcessor get() {
        return newInstance(this.sourceStoreProvider.get(), this.eventEmitterProvider.get(), this.adaptiveTrackSelectorProvider.get(), this.scopeProvider.get());
    }

    /**
     * Entry point for the private constructor. The argument order must match the fields it fills.
     */
    public static SubtitleSessionFactory create(Provider<SourceStore> sourceStoreProvider, Provider<EventEmitter3> eventEmitterProvider, Provider<AdaptiveTrackSelector> adaptiveTrackSelectorProvider, Provider<CoroutineScopeProvider3> scopeProvider) {
        return new SubtitleSessionFactory(sourceStoreProvider, eventEmitterProvider, adaptiveTrackSelectorProvider, scopeProvider);
    }

    /**
     * Builds the processor from values already in hand. get() routes through here, so the argument
     * order must follow the SelectedSubtitleTrackProcessor constructor.
     */
    public static SelectedSubtitleTrackProcessor newInstance(SourceStore sourceStore, EventEmitter3 eventEmitter3, AdaptiveTrackSelector adaptiveTrackSelector, CoroutineScopeProvider3 coroutineScopeProvider3) {
        return new SelectedSubtitleTrackProcessor(sourceStore, eventEmitter3, adaptiveTrackSelector, coroutineScopeProvider3);
    }
}
