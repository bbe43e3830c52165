package com.bitmovin.player.core.drm;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's drmSessionManagerProvider binding (core/di/PlayerComponentFactory).
 */
public final class DrmSessionManagerFactory implements Factory {


    private DrmSessionManagerFactory() {

    }

    public static DrmSessionManagerFactory create() {
        return new DrmSessionManagerFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("DrmSessionManagerFactory");
    }
}
