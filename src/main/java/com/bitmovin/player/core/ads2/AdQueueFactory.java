/*
 * Supplies new AdQueue instances; with no dependencies, create returns one shared factory held in
 * a holder class that the JVM initializes on first use.
 */
package com.bitmovin.player.core.ads2;

import dagger.internal.Factory;

public final class AdQueueFactory implements Factory<AdQueue> {
    @Override
    public AdQueue get() {
        return newInstance();
    }

    public static AdQueueFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static AdQueue newInstance() {
        return new AdQueue();
    }

    private static abstract class SingletonHolder {
        static final AdQueueFactory INSTANCE = new AdQueueFactory();
    }
}
