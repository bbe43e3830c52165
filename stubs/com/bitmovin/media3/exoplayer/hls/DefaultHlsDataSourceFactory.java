// Stand-in for the player's media engine (a Media3 build, not served here): makes every HLS load's data
// source with one factory.
package com.bitmovin.media3.exoplayer.hls;

import com.bitmovin.media3.datasource.DataSource;

public final class DefaultHlsDataSourceFactory implements HlsDataSourceFactory {
    private final DataSource.Factory dataSourceFactory;

    public DefaultHlsDataSourceFactory(DataSource.Factory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public DataSource createDataSource(int dataType) {
        return dataSourceFactory.createDataSource();
    }
}
