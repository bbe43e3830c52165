/*
 * Hands out whatever ComponentFactory.newInstance returns, with no providers and no state; each
 * get() makes one call to it.
 */
package com.bitmovin.player.core.rendering;

import com.bitmovin.player.core.http.ComponentFactory;
import com.bitmovin.player.core.http.DefaultHttpDataSourceFactoryProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the DefaultHttpDataSourceFactoryProvider.
 */
public final class RendererLoaderFactory implements Factory {


    private RendererLoaderFactory() {

    }

    public static RendererLoaderFactory create() {
        return new RendererLoaderFactory();
    }

    /**
     * get() returns Object, so callers cast the result themselves.
     */
    @Override
    public Object get() {
        return ComponentFactory.newInstance();
    }
}
