/*
 * Dagger factory that, per get(), builds a DefaultSourceDeficiencyReporter from the
 * DeficiencyFactory and a SourceEventEmitter. A source's errors and warnings therefore go out on
 * the emitter this graph binds for it.
 */
package com.bitmovin.player.core.deficiency;

import com.bitmovin.player.core.event.SourceEventEmitter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's DeficiencyService, which emits its warnings and errors on the source's
 * event emitter.
 */
public final class SourceDeficiencyServiceFactory implements Factory<DeficiencyService> {
    /**
     * This provider yields the DeficiencyFactory that builds the events, as the cast in get()
     * shows.
     */
    private final Provider deficiencyServiceProvider;
    private final Provider sourceEventsProvider;

    private SourceDeficiencyServiceFactory(Provider deficiencyServiceProvider, Provider sourceEventsProvider) {
        this.deficiencyServiceProvider = deficiencyServiceProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static SourceDeficiencyServiceFactory create(Provider deficiencyServiceProvider, Provider sourceEventsProvider) {
        return new SourceDeficiencyServiceFactory(deficiencyServiceProvider, sourceEventsProvider);
    }

    @Override
    public DeficiencyService get() {
        // The raw providers are cast here, so a wrong binding fails at this call with
        // ClassCastException; each call makes a new reporter.
        return new DefaultSourceDeficiencyReporter((DeficiencyFactory) deficiencyServiceProvider.get(), (SourceEventEmitter) sourceEventsProvider.get());
    }
}
