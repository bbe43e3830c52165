package com.bitmovin.player.core.rendering;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's rendererLoaderProvider binding (core/di/PlayerComponentFactory).
 */
public final class RendererLoaderFactory implements Factory {


    private RendererLoaderFactory() {

    }

    public static RendererLoaderFactory create() {
        return new RendererLoaderFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("RendererLoaderFactory");
    }
}
