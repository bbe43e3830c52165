/*
 * Dagger-style factory that builds a MediaSourceImpl from eleven injected providers. create stores
 * the providers. get pulls one value from each provider at call time, casts it to the type
 * newInstance expects and passes it on. newInstance hands every value straight to the
 * MediaSourceImpl constructor. Because get resolves the providers on every call, each call yields
 * a new MediaSourceImpl, and whether its dependencies are shared depends on how the providers
 * themselves are scoped.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.media.AudioTrackSelectionSource;
import com.bitmovin.player.core.media.MediaTrackTranslator;
import com.bitmovin.player.core.metadata.MetadataHandler;
import com.bitmovin.player.core.scope.CoroutineScopeProvider3;
import com.bitmovin.player.core.observer.SourceObserver;
import com.bitmovin.player.core.source2.TimelineMapper;
import com.bitmovin.player.core.sourcestate.SourceStore;
import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.abr.AdaptiveTrackSelector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MediaSourceFactory2 implements Factory {
    private final Provider adaptiveTrackSelectorProvider;
    private final Provider audioTrackSelectionSourceProvider;
    private final Provider coroutineScopeProvider;
    private final Provider eventEmitter3Provider;
    private final Provider exoPlayerAdapterProvider;
    private final Provider mediaTrackTranslatorProvider;
    private final Provider metadataHandlerProvider;
    /**
     * Supplies the String passed as the first constructor argument of MediaSourceImpl.
     */
    private final Provider sourceIdProvider;
    private final Provider sourceObserverProvider;
    private final Provider sourceStoreProvider;
    private final Provider timelineMapperProvider;

    /**
     * Parameters are positional and differ from the field declaration order: the first is the
     * source id, then coroutine scope, source store, player adapter, timeline mapper, track
     * translator, metadata handler, audio track selection source, adaptive track selector, event
     * emitter and source observer. A caller that swaps two of them only fails later, when get
     * casts.
     */
    private MediaSourceFactory2(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
        this.sourceIdProvider = provider;
        this.coroutineScopeProvider = provider2;
        this.sourceStoreProvider = provider3;
        this.exoPlayerAdapterProvider = provider4;
        this.timelineMapperProvider = provider5;
        this.mediaTrackTranslatorProvider = provider6;
        this.metadataHandlerProvider = provider7;
        this.audioTrackSelectionSourceProvider = provider8;
        this.adaptiveTrackSelectorProvider = provider9;
        this.eventEmitter3Provider = provider10;
        this.sourceObserverProvider = provider11;
    }

    @Override
    public MediaSourceImpl get() {
        // The casts are unchecked until runtime, so a provider yielding the wrong type throws
        // ClassCastException here rather than in create. Arguments are evaluated left to right, so
        // an exception from one provider stops the providers after it from being called.
        return newInstance((String) this.sourceIdProvider.get(), (CoroutineScopeProvider3) this.coroutineScopeProvider.get(), (SourceStore) this.sourceStoreProvider.get(), (ExoPlayerAdapter) this.exoPlayerAdapterProvider.get(), (TimelineMapper) this.timelineMapperProvider.get(), (MediaTrackTranslator) this.mediaTrackTranslatorProvider.get(), (MetadataHandler) this.metadataHandlerProvider.get(), (AudioTrackSelectionSource) this.audioTrackSelectionSourceProvider.get(), (AdaptiveTrackSelector) this.adaptiveTrackSelectorProvider.get(), (EventEmitter3) this.eventEmitter3Provider.get(), (SourceObserver) this.sourceObserverProvider.get());
    }

    /**
     * The constructor is private, so this is the only way to obtain the factory; it stores the
     * providers without any validation.
     */
    public static MediaSourceFactory2 create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
        return new MediaSourceFactory2(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * Lets callers build an instance from concrete values without going through providers; it adds
     * nothing beyond the constructor call.
     */
    public static MediaSourceImpl newInstance(String str, CoroutineScopeProvider3 coroutineScopeProvider3, SourceStore sourceStore, ExoPlayerAdapter exoPlayerAdapter, TimelineMapper timelineMapper, MediaTrackTranslator mediaTrackTranslator, MetadataHandler metadataHandler, AudioTrackSelectionSource audioTrackSelectionSource, AdaptiveTrackSelector adaptiveTrackSelector, EventEmitter3 eventEmitter3, SourceObserver sourceObserver) {
        return new MediaSourceImpl(str, coroutineScopeProvider3, sourceStore, exoPlayerAdapter, timelineMapper, mediaTrackTranslator, metadataHandler, audioTrackSelectionSource, adaptiveTrackSelector, eventEmitter3, sourceObserver);
    }
}
