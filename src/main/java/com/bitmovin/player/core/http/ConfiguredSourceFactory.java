/*
 * Builds PreprocessingHttpDataSourceFactory instances from a manifest URL and request type, a base
 * HTTP factory, a warning callback and the PlayerConfig. The instance method reads the config from
 * its provider on every call. The static createWithConfig takes a config the caller already holds.
 */
package com.bitmovin.player.core.http;

import com.bitmovin.media3.datasource.HttpDataSource;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.core.deficiency.WarningCallback;

import dagger.internal.Provider;

public final class ConfiguredSourceFactory {
  private final Provider configProvider;

  private ConfiguredSourceFactory(Provider configProvider) {
    this.configProvider = configProvider;
  }

  public PreprocessingHttpDataSourceFactory createSource(
      String topLevelManifestUrl,
      HttpRequestType topLevelManifestType,
      HttpDataSource.Factory baseDataSourceFactory,
      WarningCallback eventEmitter
  ) {
    // The provider is queried here rather than in the constructor, so each new factory gets
    // whatever config the provider supplies at that moment.
    return createWithConfig(
        topLevelManifestUrl,
        topLevelManifestType,
        baseDataSourceFactory,
        (PlayerConfig) configProvider.get(),
        eventEmitter
    );
  }

  public static ConfiguredSourceFactory create(Provider configProvider) {
    return new ConfiguredSourceFactory(configProvider);
  }

  public static PreprocessingHttpDataSourceFactory createWithConfig(
      String topLevelManifestUrl,
      HttpRequestType topLevelManifestType,
      HttpDataSource.Factory baseDataSourceFactory,
      PlayerConfig config,
      WarningCallback eventEmitter
  ) {
    return new PreprocessingHttpDataSourceFactory(
        topLevelManifestUrl,
        topLevelManifestType,
        baseDataSourceFactory,
        config,
        eventEmitter
    );
  }
}
