/*
 * Dagger factory that builds a source's ThumbnailService. The static create takes sixteen
 * providers and passes them, in the same order, to the private constructor, which stores each one
 * in the field of the same name. get then returns a new DefaultThumbnailService built with no
 * arguments.
 */
package com.bitmovin.player.core.bitrate;

import com.bitmovin.player.core.thumbnail.DefaultThumbnailService;
import com.bitmovin.player.core.thumbnail.ThumbnailService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's ThumbnailService.
 */
public final class BitrateControllerFactory implements Factory<ThumbnailService> {
    /**
     * The sixteen fields are raw Provider, so the compiler checks neither their types nor their
     * order. The position of each argument in create alone decides which field it fills, and a
     * swap between a call site and the signature goes unnoticed.
     */
    private final Provider sourceIdProvider;
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;
    private final Provider sourceConfigProvider;
    private final Provider configProvider;
    private final Provider playbackProvider;
    private final Provider tracingProvider;
    private final Provider deficiencyServiceProvider;
    private final Provider bitrateConfigProvider;
    private final Provider abrProvider;
    private final Provider bufferProvider;
    private final Provider bitrateSelectorProvider;
    private final Provider playlistMetricsProvider;
    private final Provider dashConfigProvider;
    private final Provider sourceTimelineProvider;

    /**
     * Assigns each argument to its field one for one. The constructor is private, so instances
     * come only from create.
     */
    private BitrateControllerFactory(Provider sourceIdProvider, Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider sourceConfigProvider, Provider configProvider, Provider playbackProvider, Provider tracingProvider, Provider deficiencyServiceProvider, Provider bitrateConfigProvider, Provider abrProvider, Provider bufferProvider, Provider bitrateSelectorProvider, Provider playlistMetricsProvider, Provider dashConfigProvider, Provider sourceTimelineProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
        this.sourceConfigProvider = sourceConfigProvider;
        this.configProvider = configProvider;
        this.playbackProvider = playbackProvider;
        this.tracingProvider = tracingProvider;
        this.deficiencyServiceProvider = deficiencyServiceProvider;
        this.bitrateConfigProvider = bitrateConfigProvider;
        this.abrProvider = abrProvider;
        this.bufferProvider = bufferProvider;
        this.bitrateSelectorProvider = bitrateSelectorProvider;
        this.playlistMetricsProvider = playlistMetricsProvider;
        this.dashConfigProvider = dashConfigProvider;
        this.sourceTimelineProvider = sourceTimelineProvider;
    }

    /**
     * Static entry point whose parameter list mirrors the constructor's exactly. Reordering one
     * list without the other would put dependencies into the wrong fields.
     */
    public static BitrateControllerFactory create(Provider sourceIdProvider, Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider sourceConfigProvider, Provider configProvider, Provider playbackProvider, Provider tracingProvider, Provider deficiencyServiceProvider, Provider bitrateConfigProvider, Provider abrProvider, Provider bufferProvider, Provider bitrateSelectorProvider, Provider playlistMetricsProvider, Provider dashConfigProvider, Provider sourceTimelineProvider) {
        return new BitrateControllerFactory(sourceIdProvider, sourceScopeProvider, sourceStoreProvider, sourceEventsProvider, sourceConfigProvider, configProvider, playbackProvider, tracingProvider, deficiencyServiceProvider, bitrateConfigProvider, abrProvider, bufferProvider, bitrateSelectorProvider, playlistMetricsProvider, dashConfigProvider, sourceTimelineProvider);
    }

    @Override
    public ThumbnailService get() {
        // Each call returns a distinct DefaultThumbnailService, so two injections of an unscoped
        // binding get two separate services.
        return new DefaultThumbnailService();
    }
}
