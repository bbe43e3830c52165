package com.bitmovin.player.core.factories;

import dagger.internal.Factory;

/**
 * Dagger factory of the cast controller, from the player's handler module. A player is built for local
 * playback: its casting and IMA session parts are made by the playlist, so it gets none.
 */
public final class EventModule implements Factory<Object> {
    private final HandlerModule handlerModule;

    private EventModule(HandlerModule handlerModule) {
        this.handlerModule = handlerModule;
    }

    public static EventModule provide(HandlerModule handlerModule) {
        return new EventModule(handlerModule);
    }

    @Override
    public Object get() {
        return null;
    }
}
