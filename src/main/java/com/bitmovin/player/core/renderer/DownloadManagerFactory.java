/*
 * Builds a CustomRenderersFactory from a Context, an EventEmitter2, a DownloadItemListener and an
 * ExoPlayerConfig. get pulls each of these from its provider on every call, so every call returns
 * a new instance. create stores the four providers in argument order, and newInstance does the
 * construction.
 */
package com.bitmovin.player.core.renderer;

import android.content.Context;

import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.exoplayer.ExoPlayerConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DownloadManagerFactory implements Factory {
    private final Provider config;
    private final Provider context;
    private final Provider listener;
    private final Provider storage;

    private DownloadManagerFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.context = provider;
        this.config = provider2;
        this.listener = provider3;
        this.storage = provider4;
    }

    @Override
    public CustomRenderersFactory get() {
        // The casts are positional: config must yield an EventEmitter2 and storage an
        // ExoPlayerConfig, or get throws ClassCastException.
        return newInstance((Context) this.context.get(), (EventEmitter2) this.config.get(), (DownloadItemListener) this.listener.get(), (ExoPlayerConfig) this.storage.get());
    }

    public static DownloadManagerFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new DownloadManagerFactory(provider, provider2, provider3, provider4);
    }

    public static CustomRenderersFactory newInstance(Context context, EventEmitter2 eventEmitter2, DownloadItemListener downloadItemListener, ExoPlayerConfig exoPlayerConfig) {
        return new CustomRenderersFactory(context, eventEmitter2, downloadItemListener, exoPlayerConfig);
    }
}
