/*
 * Adapts MediaQueueFactory to the MediaQueueWrapper.Factory interface and exposes the adapter as a
 * Dagger provider.
 */
package com.bitmovin.player.core.cast;

import com.google.android.gms.cast.framework.media.MediaQueue;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class MediaQueueFactoryProvider implements MediaQueueWrapper.Factory {
    private final MediaQueueFactory mediaQueueFactory;

    MediaQueueFactoryProvider(MediaQueueFactory mediaQueueFactory) {
        this.mediaQueueFactory = mediaQueueFactory;
    }

    @Override
    public MediaQueueWrapper create(MediaQueue mediaQueue) {
        return this.mediaQueueFactory.create(mediaQueue);
    }

    public static Provider<MediaQueueWrapper.Factory> create(MediaQueueFactory mediaQueueFactory) {
        // InstanceFactory holds this one adapter, so every get() on the provider returns it, but
        // each wrapper the adapter creates is still new.
        return InstanceFactory.create(new MediaQueueFactoryProvider(mediaQueueFactory));
    }
}
