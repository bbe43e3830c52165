package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's subscriptionProvider binding (core/di/PlayerComponentFactory).
 */
public final class SubscriptionModule implements Factory {
    private final HandlerModule handlerModule;

    private SubscriptionModule(HandlerModule handlerModule) {
        this.handlerModule = handlerModule;
    }

    public static SubscriptionModule provide(HandlerModule handlerModule) {
        return new SubscriptionModule(handlerModule);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SubscriptionModule");
    }
}
