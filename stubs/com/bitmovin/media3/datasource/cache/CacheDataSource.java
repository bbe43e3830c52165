// Stand-in for the player's media engine (a Media3 build, not served here): a data source that reads a
// cache, and reads and writes the upstream on a miss. The factory keeps its settings; reading and
// writing the cache are the engine's work, which this stand-in does not do, so its data sources
// read the upstream.
package com.bitmovin.media3.datasource.cache;

import androidx.annotation.Nullable;

import com.bitmovin.media3.datasource.DataSink;
import com.bitmovin.media3.datasource.DataSource;

public final class CacheDataSource {
    private CacheDataSource() {
    }

    public static final class Factory implements DataSource.Factory {
        @Nullable
        public Cache cache;
        @Nullable
        public DataSource.Factory upstreamDataSourceFactory;
        @Nullable
        public DataSink.Factory cacheWriteDataSinkFactory = new DataSink.Factory() {
        };
        @Nullable
        public CacheKeyFactory cacheKeyFactory;

        public Factory setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Factory setUpstreamDataSourceFactory(@Nullable DataSource.Factory upstreamDataSourceFactory) {
            this.upstreamDataSourceFactory = upstreamDataSourceFactory;
            return this;
        }

        public Factory setCacheWriteDataSinkFactory(@Nullable DataSink.Factory cacheWriteDataSinkFactory) {
            this.cacheWriteDataSinkFactory = cacheWriteDataSinkFactory;
            return this;
        }

        public Factory setCacheKeyFactory(CacheKeyFactory cacheKeyFactory) {
            this.cacheKeyFactory = cacheKeyFactory;
            return this;
        }

        @Override
        public DataSource createDataSource() {
            return upstreamDataSourceFactory.createDataSource();
        }
    }
}
