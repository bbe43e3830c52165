/*
 * Dagger factory that, per get(), builds a DefaultPlayerDeficiencyReporter from the deficiency
 * factory, which creates the events, and the player's EventEmitter2, which delivers them.
 */
package com.bitmovin.player.core.deficiency;

import com.bitmovin.player.core.event.EventEmitter2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the player's deficiency reporter, which emits its errors and warnings on the player's emitter.
 */
public final class DeficiencyManagerFactory implements Factory<PlayerDeficiencyReporter> {
    /**
     * This provider yields the DeficiencyFactory, as the cast in get() shows.
     */
    private final Provider deficiencyServiceProvider;
    private final Provider eventEmitterProvider;

    private DeficiencyManagerFactory(Provider deficiencyServiceProvider, Provider eventEmitterProvider) {
        this.deficiencyServiceProvider = deficiencyServiceProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static DeficiencyManagerFactory create(Provider deficiencyServiceProvider, Provider eventEmitterProvider) {
        return new DeficiencyManagerFactory(deficiencyServiceProvider, eventEmitterProvider);
    }

    @Override
    public PlayerDeficiencyReporter get() {
        // Both values come from raw providers and are cast, so a wrongly wired binding fails here
        // with ClassCastException; each call makes a new reporter.
        return new DefaultPlayerDeficiencyReporter((DeficiencyFactory) deficiencyServiceProvider.get(), (EventEmitter2) eventEmitterProvider.get());
    }
}
