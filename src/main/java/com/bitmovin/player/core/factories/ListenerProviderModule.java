package com.bitmovin.player.core.factories;

import dagger.internal.Factory;

/**
 * Dagger factory of the IMA playback session manager, from the player's listener module. A player is built for local
 * playback: its casting and IMA session parts are made by the playlist, so it gets none.
 */
public final class ListenerProviderModule implements Factory<Object> {
    private final ListenerModule listenerModule;

    private ListenerProviderModule(ListenerModule listenerModule) {
        this.listenerModule = listenerModule;
    }

    public static ListenerProviderModule provide(ListenerModule listenerModule) {
        return new ListenerProviderModule(listenerModule);
    }

    @Override
    public Object get() {
        return null;
    }
}
