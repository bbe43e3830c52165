/*
 * Supplies CastMediaLoader instances to a Dagger graph. The factory holds four providers, and
 * get() resolves each one per call and passes the results to the static create, which calls the
 * CastMediaLoader constructor. One static create overload wraps providers into a factory; the
 * other builds a loader directly from ready values.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CastChannelFactory implements Factory<CastMediaLoader> {
    private final Provider<CastQueue.Factory> castQueueFactoryProvider;
    private final Provider<MediaQueueWrapper.Factory> mediaQueueWrapperFactoryProvider;
    /**
     * Supplies the CoroutineScopeProvider that becomes the loader's third constructor argument.
     */
    private final Provider<CoroutineScopeProvider> mediaInfoConverterProvider;
    private final Provider<EventEmitter> eventEmitterProvider;

    private CastChannelFactory(Provider<CastQueue.Factory> castQueueFactoryProvider, Provider<MediaQueueWrapper.Factory> mediaQueueWrapperFactoryProvider, Provider<CoroutineScopeProvider> mediaInfoConverterProvider, Provider<EventEmitter> eventEmitterProvider) {
        this.castQueueFactoryProvider = castQueueFactoryProvider;
        this.mediaQueueWrapperFactoryProvider = mediaQueueWrapperFactoryProvider;
        this.mediaInfoConverterProvider = mediaInfoConverterProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    @Override
    public CastMediaLoader get() {
        // Each call resolves all four providers again and builds a new loader, because nothing
        // here caches the result.
        return create(this.castQueueFactoryProvider.get(), this.mediaQueueWrapperFactoryProvider.get(), this.mediaInfoConverterProvider.get(), this.eventEmitterProvider.get());
    }

    public static CastChannelFactory create(Provider<CastQueue.Factory> castQueueFactoryProvider, Provider<MediaQueueWrapper.Factory> mediaQueueWrapperFactoryProvider, Provider<CoroutineScopeProvider> mediaInfoConverterProvider, Provider<EventEmitter> eventEmitterProvider) {
        return new CastChannelFactory(castQueueFactoryProvider, mediaQueueWrapperFactoryProvider, mediaInfoConverterProvider, eventEmitterProvider);
    }

    /**
     * Arguments go to the constructor by position, so their order must match it.
     */
    public static CastMediaLoader create(CastQueue.Factory castQueueFactory, MediaQueueWrapper.Factory mediaQueueWrapperFactory, CoroutineScopeProvider mediaInfoConverter, EventEmitter eventEmitter) {
        return new CastMediaLoader(castQueueFactory, mediaQueueWrapperFactory, mediaInfoConverter, eventEmitter);
    }
}
