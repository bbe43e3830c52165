/*
 * Stateless factory whose get returns a new DelegatingSubtitleParserFactory on each call. create
 * always returns the one instance kept in InstanceHolder, which the JVM initializes on first
 * access.
 */
package com.bitmovin.player.core.subtitle2;

import dagger.internal.Factory;

public final class AnalyticsModuleFactory implements Factory {
    public static AnalyticsModuleFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DelegatingSubtitleParserFactory newInstance() {
        return new DelegatingSubtitleParserFactory();
    }

    @Override
    public DelegatingSubtitleParserFactory get() {
        return newInstance();
    }

    // Lazily initialized singleton holder
    private abstract static class InstanceHolder {
        static final AnalyticsModuleFactory INSTANCE = new AnalyticsModuleFactory();
    }
}
