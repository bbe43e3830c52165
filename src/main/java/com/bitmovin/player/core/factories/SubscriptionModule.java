package com.bitmovin.player.core.factories;

import dagger.internal.Factory;

/**
 * Dagger factory of the cast remote control, from the player's handler module. A player is built for local
 * playback: its casting and IMA session parts are made by the playlist, so it gets none.
 */
public final class SubscriptionModule implements Factory<Object> {
    private final HandlerModule handlerModule;

    private SubscriptionModule(HandlerModule handlerModule) {
        this.handlerModule = handlerModule;
    }

    public static SubscriptionModule provide(HandlerModule handlerModule) {
        return new SubscriptionModule(handlerModule);
    }

    @Override
    public Object get() {
        return null;
    }
}
