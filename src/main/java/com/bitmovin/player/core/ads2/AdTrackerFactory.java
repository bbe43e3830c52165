/*
 * Builds AdTracker instances from a ProgressTracker provider and an EventEmitter2 provider,
 * resolving both on each get call and passing them to the AdTracker constructor in that order.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.adevent.ProgressTracker;
import com.bitmovin.player.core.event.EventEmitter2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdTrackerFactory implements Factory<AdTracker> {
    private final Provider<ProgressTracker> adTracker;

    /**
     * Supplies the EventEmitter2, the second constructor argument.
     */
    private final Provider<EventEmitter2> clock;

    private AdTrackerFactory(
            Provider<ProgressTracker> adTracker,
            Provider<EventEmitter2> clock
    ) {
        this.adTracker = adTracker;
        this.clock = clock;
    }

    /**
     * Each call constructs a new AdTracker, so no AdTracker instance is shared between calls.
     */
    @Override
    public AdTracker get() {
        return newInstance(
                adTracker.get(),
                clock.get()
        );
    }

    public static AdTrackerFactory create(
            Provider<ProgressTracker> adTracker,
            Provider<EventEmitter2> clock
    ) {
        return new AdTrackerFactory(
                adTracker,
                clock
        );
    }

    public static AdTracker newInstance(
            ProgressTracker adTracker,
            EventEmitter2 clock
    ) {
        return new AdTracker(
                adTracker,
                clock
        );
    }
}
