/*
 * Supplies a SourceInfoProviderImpl built over a SourceInfoCreator.
 */
package com.bitmovin.player.core.mediasource;

import dagger.internal.Factory;

/**
 * Builds the source's timeline wrapper.
 */
public final class MediaSourceBuilderProviderFactory implements Factory<SourceInfoProvider> {
    /**
     * Held directly rather than behind a Provider. Its get() builds a new SourceInfoCreator on
     * every call.
     */
    private final MediaSourceBuilderFactory mediaSourceBuilderFactory;

    private MediaSourceBuilderProviderFactory(MediaSourceBuilderFactory mediaSourceBuilderFactory) {
        this.mediaSourceBuilderFactory = mediaSourceBuilderFactory;
    }

    public static MediaSourceBuilderProviderFactory create(MediaSourceBuilderFactory mediaSourceBuilderFactory) {
        return new MediaSourceBuilderProviderFactory(mediaSourceBuilderFactory);
    }

    @Override
    public SourceInfoProvider get() {
        // Each call therefore pairs a new provider with its own new creator, and neither is
        // shared.
        return new SourceInfoProviderImpl((SourceInfoCreator) mediaSourceBuilderFactory.get());
    }
}
