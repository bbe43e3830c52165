/*
 * Creates CastPlayerController objects for Dagger from six dependencies: the CastContext, an
 * Android Handler, an EventEmitter, the SourceProvider, a CastSessionManager and a
 * CastSourceProvider. get() resolves all six on every call and forwards them through the static
 * create to the constructor. The create that takes providers returns a factory instead of a
 * controller.
 */
package com.bitmovin.player.core.cast;

import android.os.Handler;

import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.source2.SourceProvider;
import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CastPlayerControllerFactory implements Factory<CastPlayerController> {
    private final Provider<CastContext> castContextProvider;
    /**
     * Supplies the android.os.Handler passed to the controller, and this factory does not decide
     * which thread it belongs to.
     */
    private final Provider<Handler> handlerProvider;
    private final Provider<EventEmitter> eventEmitterProvider;
    private final Provider<SourceProvider> sourceProviderProvider;
    private final Provider<CastSessionManager> castSessionManagerProvider;
    /**
     * CastControllerFactory takes the same CastSourceProvider binding type, so one binding feeds
     * both controllers.
     */
    private final Provider<CastSourceProvider> castSourceProviderProvider;

    private CastPlayerControllerFactory(Provider<CastContext> castContextProvider, Provider<Handler> handlerProvider, Provider<EventEmitter> eventEmitterProvider, Provider<SourceProvider> sourceProviderProvider, Provider<CastSessionManager> castSessionManagerProvider, Provider<CastSourceProvider> castSourceProviderProvider) {
        this.castContextProvider = castContextProvider;
        this.handlerProvider = handlerProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.sourceProviderProvider = sourceProviderProvider;
        this.castSessionManagerProvider = castSessionManagerProvider;
        this.castSourceProviderProvider = castSourceProviderProvider;
    }

    @Override
    public CastPlayerController get() {
        // All six parameter types differ, so a misordered argument list fails to compile instead
        // of silently swapping dependencies.
        return create(this.castContextProvider.get(), this.handlerProvider.get(), this.eventEmitterProvider.get(), this.sourceProviderProvider.get(), this.castSessionManagerProvider.get(), this.castSourceProviderProvider.get());
    }

    public static CastPlayerControllerFactory create(Provider<CastContext> castContextProvider, Provider<Handler> handlerProvider, Provider<EventEmitter> eventEmitterProvider, Provider<SourceProvider> sourceProviderProvider, Provider<CastSessionManager> castSessionManagerProvider, Provider<CastSourceProvider> castSourceProviderProvider) {
        return new CastPlayerControllerFactory(castContextProvider, handlerProvider, eventEmitterProvider, sourceProviderProvider, castSessionManagerProvider, castSourceProviderProvider);
    }

    /**
     * Builds one controller immediately and does no null checks of its own.
     */
    public static CastPlayerController create(CastContext castContext, Handler handler, EventEmitter eventEmitter, SourceProvider sourceProvider, CastSessionManager castSessionManager, CastSourceProvider castSourceProvider) {
        return new CastPlayerController(castContext, handler, eventEmitter, sourceProvider, castSessionManager, castSourceProvider);
    }
}
