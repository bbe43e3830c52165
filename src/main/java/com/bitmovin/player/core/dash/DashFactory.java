/*
 * Dagger factory that, on each get(), takes the synchronized clock from its provider and adapts it
 * into a DASH ClockProvider through ClockSyncTimeSource.
 */
package com.bitmovin.player.core.dash;

import com.bitmovin.player.core.clock.AdManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the DASH sources' time, taken from the player's synchronized clock.
 */
public final class DashFactory implements Factory<PlayerDashMediaSource.ClockProvider> {
    private final Provider timerProvider;

    private DashFactory(Provider timerProvider) {
        this.timerProvider = timerProvider;
    }

    public static DashFactory create(Provider timerProvider) {
        return new DashFactory(timerProvider);
    }

    @Override
    public PlayerDashMediaSource.ClockProvider get() {
        // The raw provider's value is cast to AdManager, the synchronized-clock interface; each
        // call makes a new time source.
        return new ClockSyncTimeSource((AdManager) timerProvider.get());
    }
}
