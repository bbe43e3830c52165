/*
 * Builds CastSessionWatcher objects for Dagger by pairing the CastContext with a
 * CastSessionListener, resolving both providers on every get() call.
 */
package com.bitmovin.player.core.cast;

import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CastSessionFactory implements Factory<CastSessionWatcher> {
    private final Provider<CastContext> castContextProvider;
    /**
     * The listener comes from a provider. If that provider is backed by CastMediaSessionFactory,
     * each watcher gets a newly built listener.
     */
    private final Provider<CastSessionListener> castSessionListenerProvider;

    private CastSessionFactory(Provider<CastContext> castContextProvider, Provider<CastSessionListener> castSessionListenerProvider) {
        this.castContextProvider = castContextProvider;
        this.castSessionListenerProvider = castSessionListenerProvider;
    }

    @Override
    public CastSessionWatcher get() {
        // Each call returns a distinct watcher.
        return create(this.castContextProvider.get(), this.castSessionListenerProvider.get());
    }

    public static CastSessionFactory create(Provider<CastContext> castContextProvider, Provider<CastSessionListener> castSessionListenerProvider) {
        return new CastSessionFactory(castContextProvider, castSessionListenerProvider);
    }

    /**
     * Arguments are forwarded in constructor order without null checks.
     */
    public static CastSessionWatcher create(CastContext castContext, CastSessionListener castSessionListener) {
        return new CastSessionWatcher(castContext, castSessionListener);
    }
}
