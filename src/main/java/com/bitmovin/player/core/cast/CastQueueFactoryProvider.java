/*
 * Adapts CastQueueFactory to the CastQueue.Factory interface by delegation and exposes the adapter
 * as a Dagger provider.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.casting.RemoteControlConfig;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.List;

public final class CastQueueFactoryProvider implements CastQueue.Factory {
    private final CastQueueFactory castQueueFactory;

    CastQueueFactoryProvider(CastQueueFactory castQueueFactory) {
        this.castQueueFactory = castQueueFactory;
    }

    @Override
    public CastQueue createQueue(List list, RemoteControlConfig remoteControlConfig) {
        return this.castQueueFactory.createQueue(list, remoteControlConfig);
    }

    public static Provider<CastQueue.Factory> create(CastQueueFactory castQueueFactory) {
        // InstanceFactory wraps this single adapter, so every get() on the returned provider
        // yields the same object.
        return InstanceFactory.create(new CastQueueFactoryProvider(castQueueFactory));
    }
}
