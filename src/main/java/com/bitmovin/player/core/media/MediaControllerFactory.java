/*
 * Gives a new DefaultActivePeriodProcessor on every get call. That processor takes no inputs, and
 * its dispose does nothing.
 */
package com.bitmovin.player.core.media;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's active period processor.
 */
public final class MediaControllerFactory implements Factory<ActivePeriodProcessor> {
    private final Provider sourceIdProvider;
    private final Provider sourceScopeProvider;
    private final Provider sourceConfigProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;
    private final Provider playbackProvider;
    private final Provider mediaInfoProvider;

    private MediaControllerFactory(Provider sourceIdProvider, Provider sourceScopeProvider, Provider sourceConfigProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider playbackProvider, Provider mediaInfoProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceConfigProvider = sourceConfigProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
        this.playbackProvider = playbackProvider;
        this.mediaInfoProvider = mediaInfoProvider;
    }

    /**
     * create is the only way to make the factory, and it keeps the seven providers in order.
     */
    public static MediaControllerFactory create(Provider sourceIdProvider, Provider sourceScopeProvider, Provider sourceConfigProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider playbackProvider, Provider mediaInfoProvider) {
        return new MediaControllerFactory(sourceIdProvider, sourceScopeProvider, sourceConfigProvider, sourceStoreProvider, sourceEventsProvider, playbackProvider, mediaInfoProvider);
    }

    @Override
    public ActivePeriodProcessor get() {
        // Each result is a separate object, so two calls give two distinct processors.
        return new DefaultActivePeriodProcessor();
    }
}
