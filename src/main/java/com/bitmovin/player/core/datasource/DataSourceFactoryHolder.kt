/*
 * Mutable set of a source's manifest, segment and optional HLS variant data source factories.
 */
package com.bitmovin.player.core.datasource

import com.bitmovin.media3.datasource.DataSource

internal data class DataSourceFactoryHolder(
    var manifestDataSourceFactory: DataSource.Factory,
    var dataDataSourceFactory: DataSource.Factory,
    var variantDataSourceFactory: DataSource.Factory?,
)
