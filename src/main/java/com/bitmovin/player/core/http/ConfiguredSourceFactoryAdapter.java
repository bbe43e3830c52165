/*
 * Exposes ConfiguredSourceFactory through the PreprocessingHttpDataSourceFactoryProvider
 * interface, passing all four arguments unchanged and in the same order to createSource.
 */
package com.bitmovin.player.core.http;

import com.bitmovin.media3.datasource.HttpDataSource;
import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.core.deficiency.WarningCallback;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ConfiguredSourceFactoryAdapter implements PreprocessingHttpDataSourceFactory.PreprocessingHttpDataSourceFactoryProvider {
    private final ConfiguredSourceFactory sourceFactory;

    /**
     * The constructor is package-private, so outside code obtains an adapter only through the
     * static create.
     */
    ConfiguredSourceFactoryAdapter(ConfiguredSourceFactory sourceFactory) {
        this.sourceFactory = sourceFactory;
    }

    @Override
    public PreprocessingHttpDataSourceFactory create(String topLevelManifestUrl, HttpRequestType topLevelManifestType, HttpDataSource.Factory baseDataSourceFactory, WarningCallback eventEmitter) {
        return sourceFactory.createSource(topLevelManifestUrl, topLevelManifestType, baseDataSourceFactory, eventEmitter);
    }

    public static Provider create(ConfiguredSourceFactory sourceFactory) {
        // Wraps one new adapter in an InstanceFactory, whose get returns that same adapter every
        // time.
        return InstanceFactory.create(new ConfiguredSourceFactoryAdapter(sourceFactory));
    }
}
