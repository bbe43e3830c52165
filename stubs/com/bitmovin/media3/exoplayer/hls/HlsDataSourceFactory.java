// Stand-in for the player's media engine (a Media3 build, not served here): makes the data sources of
// HLS loads by data type.
package com.bitmovin.media3.exoplayer.hls;

import com.bitmovin.media3.datasource.DataSource;

public interface HlsDataSourceFactory {
    DataSource createDataSource(int dataType);
}
