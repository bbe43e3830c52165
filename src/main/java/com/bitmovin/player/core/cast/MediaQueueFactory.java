/*
 * Wraps a Cast MediaQueue in a MediaQueueWrapper, taking the MediaInfoConverter from a provider on
 * every create call.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.media.MediaInfoConverter;
import com.google.android.gms.cast.framework.media.MediaQueue;

import dagger.internal.Provider;

public final class MediaQueueFactory {
    private final Provider<MediaInfoConverter> mediaInfoConverterProvider;

    private MediaQueueFactory(Provider<MediaInfoConverter> mediaInfoConverterProvider) {
        this.mediaInfoConverterProvider = mediaInfoConverterProvider;
    }

    /**
     * The caller supplies only the queue, and the converter is resolved here each time.
     */
    public MediaQueueWrapper create(MediaQueue mediaQueue) {
        return create(mediaQueue, this.mediaInfoConverterProvider.get());
    }

    public static MediaQueueFactory create(Provider<MediaInfoConverter> mediaInfoConverterProvider) {
        return new MediaQueueFactory(mediaInfoConverterProvider);
    }

    /**
     * Static path for callers that already hold a converter.
     */
    public static MediaQueueWrapper create(MediaQueue mediaQueue, MediaInfoConverter mediaInfoConverter) {
        return new MediaQueueWrapper(mediaQueue, mediaInfoConverter);
    }
}
