/*
 * Each get makes a new DrmSessionManagerRegistry; the factory keeps no state, so create takes no
 * providers, and the raw Factory type makes get return Object.
 */
package com.bitmovin.player.core.drm;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the player's DrmSessionManagerRegistry.
 */
public final class DrmSessionManagerFactory implements Factory {


    private DrmSessionManagerFactory() {

    }

    public static DrmSessionManagerFactory create() {
        return new DrmSessionManagerFactory();
    }

    @Override
    public Object get() {
        return new DrmSessionManagerRegistry();
    }
}
