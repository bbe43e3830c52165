/*
 * Dagger factory that returns a new DefaultAdPlaybackEventSender, the video ad player's listener,
 * on each get call.
 */
package com.bitmovin.player.core.ads;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the DefaultAdPlaybackEventSender attached to the video ad player.
 */
public final class AdsFactory implements Factory {
    private final Provider eventEmitterProvider;

    private AdsFactory(Provider eventEmitterProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static AdsFactory create(Provider eventEmitterProvider) {
        return new AdsFactory(eventEmitterProvider);
    }

    @Override
    public Object get() {
        // Each call yields a separate listener instance, so callers cannot expect a shared one.
        return new DefaultAdPlaybackEventSender();
    }
}
