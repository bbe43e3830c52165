/*
 * Dagger factory that hands out a date-range metadata translator. create() wraps eight providers
 * into a new factory through the private constructor, and each get() call returns a fresh
 * DefaultDateRangeMetadataTranslator built with no arguments. Nothing is cached, so two get()
 * calls give two distinct translators.
 */
package com.bitmovin.player.core.seeking;

import com.bitmovin.player.core.daterange.DateRangeMetadataTranslator;
import com.bitmovin.player.core.daterange.DefaultDateRangeMetadataTranslator;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's date-range metadata translator.
 */
public final class SeekControllerFactory implements Factory<DateRangeMetadataTranslator> {
    /**
     * The providers are raw, untyped dagger.internal.Provider handles kept as given; the
     * constructor stores them without calling get() on any of them.
     */
    private final Provider sourceIdProvider;
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;
    private final Provider playbackProvider;
    private final Provider geoProvider;
    private final Provider seekPolicyProvider;
    private final Provider deficiencyServiceProvider;

    private SeekControllerFactory(Provider sourceIdProvider, Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider playbackProvider, Provider geoProvider, Provider seekPolicyProvider, Provider deficiencyServiceProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
        this.playbackProvider = playbackProvider;
        this.geoProvider = geoProvider;
        this.seekPolicyProvider = seekPolicyProvider;
        this.deficiencyServiceProvider = deficiencyServiceProvider;
    }

    /**
     * Static entry point for generated code; it returns a new factory on every call rather than a
     * shared one.
     */
    public static SeekControllerFactory create(Provider sourceIdProvider, Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider playbackProvider, Provider geoProvider, Provider seekPolicyProvider, Provider deficiencyServiceProvider) {
        return new SeekControllerFactory(sourceIdProvider, sourceScopeProvider, sourceStoreProvider, sourceEventsProvider, playbackProvider, geoProvider, seekPolicyProvider, deficiencyServiceProvider);
    }

    @Override
    public DateRangeMetadataTranslator get() {
        return new DefaultDateRangeMetadataTranslator();
    }
}
