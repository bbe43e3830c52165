/*
 * Contract for building a DataSource.Factory for one top-level manifest request type and one
 * network engine, given a warning callback and a tracking callback.
 */
package com.bitmovin.player.core.http;

import com.bitmovin.media3.datasource.DataSource;
import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.api.source.NetworkEngine;
import com.bitmovin.player.core.deficiency.WarningCallback;

public interface DataSourceFactoryCreator {
  DataSource.Factory createDataSourceFactory(
      HttpRequestType topLevelManifestType,
      NetworkEngine networkEngine,
      WarningCallback eventEmitter,
      TrackingHttpDataSource.TrackingCallback trackingCallback
  );
}
