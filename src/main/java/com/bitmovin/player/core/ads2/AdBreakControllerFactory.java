/*
 * Builds AdBreakController instances for a Dagger object graph from six providers. create only
 * stores the providers and calls none of them. Each get() then asks every provider for its current
 * value, in declaration order, and hands the values to newInstance, which passes them to the
 * AdBreakController constructor. The factory keeps no state beyond the providers, so one factory
 * can serve many get() calls.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.source2.PlaybackService;
import com.bitmovin.player.core.sourcestate.PlayerStore;
import com.bitmovin.player.core.timeline.PlaybackTimeSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdBreakControllerFactory implements Factory<AdBreakController> {
    private final Provider<PlayerStore> playerStore;

    private final Provider<EventEmitter2> eventEmitter2;

    private final Provider<PlaybackTimeSource> playbackTimeSource;

    private final Provider<PlaybackService> playbackService;

    private final Provider<AdQueue> adQueue;

    private final Provider<AdBreakDurationCalculator> adBreakDurationCalculator;

    private AdBreakControllerFactory(
            Provider<PlayerStore> playerStore,
            Provider<EventEmitter2> eventEmitter2,
            Provider<PlaybackTimeSource> playbackTimeSource,
            Provider<PlaybackService> playbackService,
            Provider<AdQueue> adQueue,
            Provider<AdBreakDurationCalculator> adBreakDurationCalculator
    ) {
        this.playerStore = playerStore;
        this.eventEmitter2 = eventEmitter2;
        this.playbackTimeSource = playbackTimeSource;
        this.playbackService = playbackService;
        this.adQueue = adQueue;
        this.adBreakDurationCalculator = adBreakDurationCalculator;
    }

    /**
     * Each call asks all six providers again, so whether AdBreakControllers share a PlayerStore or
     * AdQueue depends on how those providers are bound, not on this factory.
     */
    @Override
    public AdBreakController get() {
        return newInstance(
                playerStore.get(),
                eventEmitter2.get(),
                playbackTimeSource.get(),
                playbackService.get(),
                adQueue.get(),
                adBreakDurationCalculator.get()
        );
    }

    /**
     * The constructor is private, so this is the only way to build the factory; no provider is
     * resolved here, so wiring can happen before the dependencies exist.
     */
    public static AdBreakControllerFactory create(
            Provider<PlayerStore> playerStore,
            Provider<EventEmitter2> eventEmitter2,
            Provider<PlaybackTimeSource> playbackTimeSource,
            Provider<PlaybackService> playbackService,
            Provider<AdQueue> adQueue,
            Provider<AdBreakDurationCalculator> adBreakDurationCalculator
    ) {
        return new AdBreakControllerFactory(
                playerStore,
                eventEmitter2,
                playbackTimeSource,
                playbackService,
                adQueue,
                adBreakDurationCalculator
        );
    }

    /**
     * Builds a controller directly from ready values, without providers; the argument order must
     * match the AdBreakController constructor parameters.
     */
    public static AdBreakController newInstance(
            PlayerStore playerStore,
            EventEmitter2 eventEmitter2,
            PlaybackTimeSource playbackTimeSource,
            PlaybackService playbackService,
            AdQueue adQueue,
            AdBreakDurationCalculator adBreakDurationCalculator
    ) {
        return new AdBreakController(
                playerStore,
                eventEmitter2,
                playbackTimeSource,
                playbackService,
                adQueue,
                adBreakDurationCalculator
        );
    }
}
