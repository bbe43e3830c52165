/*
 * Hands out a new CustomHttpDataSourceFactory on each call, carrying the allowCachingByDefault
 * flag. Callers can use either the shared instance or the static create, and both do the same
 * work.
 */
package com.bitmovin.player.core.http;

public final class CachingDataSourceFactory {

    public CustomHttpDataSourceFactory createDataSource(boolean allowCachingByDefault) {
        return create(allowCachingByDefault);
    }

    public static CachingDataSourceFactory getInstance() {
        return Holder.instance;
    }

    public static CustomHttpDataSourceFactory create(boolean allowCachingByDefault) {
        return new CustomHttpDataSourceFactory(allowCachingByDefault);
    }

    /**
     * The holder's field is built once, by JVM class initialization, on the first getInstance
     * call.
     */
    private abstract static class Holder {
        static final CachingDataSourceFactory instance = new CachingDataSourceFactory();
    }
}
