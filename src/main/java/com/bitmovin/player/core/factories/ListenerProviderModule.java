package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's listenerProvider binding (core/di/PlayerComponentFactory).
 */
public final class ListenerProviderModule implements Factory {
    private final ListenerModule listenerModule;

    private ListenerProviderModule(ListenerModule listenerModule) {
        this.listenerModule = listenerModule;
    }

    public static ListenerProviderModule provide(ListenerModule listenerModule) {
        return new ListenerProviderModule(listenerModule);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("ListenerProviderModule");
    }
}
