/*
 * Dagger factory for SubtitleMediaSourceFactory, which needs no dependencies; get and newInstance
 * each build a new SubtitleMediaSourceFactory.
 */
package com.bitmovin.player.core.datasource;

import dagger.internal.Factory;

public final class SubtitleMediaSourceFactoryFactory implements Factory<SubtitleMediaSourceFactory> {

    /**
     * The nested holder defers creating the shared INSTANCE until getInstance first touches it,
     * and the JVM runs that class initialization once.
     */
    private abstract static class Holder {
        static final SubtitleMediaSourceFactoryFactory INSTANCE = new SubtitleMediaSourceFactoryFactory();
    }

    public static SubtitleMediaSourceFactoryFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static SubtitleMediaSourceFactory newInstance() {
        return new SubtitleMediaSourceFactory();
    }

    @Override
    public SubtitleMediaSourceFactory get() {
        return newInstance();
    }
}
