/*
 * Dagger factory that, on each get() call, builds a new PlayheadTracker from a TimeShifter and a
 * PlayerStore pulled from their providers.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimeShiftControllerFactory implements Factory<PlayheadTracker> {
    private final Provider<TimeShifter> timeShifterProvider;
    private final Provider<PlayerStore> playerStoreProvider;

    private TimeShiftControllerFactory(Provider<TimeShifter> timeShifterProvider, Provider<PlayerStore> playerStoreProvider) {
        this.timeShifterProvider = timeShifterProvider;
        this.playerStoreProvider = playerStoreProvider;
    }

    /**
     * Asks the TimeShifter provider first, then the PlayerStore provider. Nothing is cached, so
     * every call creates another PlayheadTracker.
     */
    @Override
    public PlayheadTracker get() {
        return newInstance(this.timeShifterProvider.get(), this.playerStoreProvider.get());
    }

    public static TimeShiftControllerFactory create(Provider<TimeShifter> timeShifterProvider, Provider<PlayerStore> playerStoreProvider) {
        return new TimeShiftControllerFactory(timeShifterProvider, playerStoreProvider);
    }

    /**
     * Lets callers build a PlayheadTracker from existing values without going through providers.
     */
    public static PlayheadTracker newInstance(TimeShifter timeShifter, PlayerStore playerStore) {
        return new PlayheadTracker(timeShifter, playerStore);
    }
}
