package com.bitmovin.player.core.media;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's mediaThumbnailProvider binding (core/di/PlayerComponentFactory).
 */
public final class MediaThumbnailFactory implements Factory {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider thumbnailParserProvider;

    private MediaThumbnailFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider thumbnailParserProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.thumbnailParserProvider = thumbnailParserProvider;
    }

    public static MediaThumbnailFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider thumbnailParserProvider) {
        return new MediaThumbnailFactory(sourceIdProvider, sourceStoreProvider, thumbnailParserProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MediaThumbnailFactory");
    }
}
