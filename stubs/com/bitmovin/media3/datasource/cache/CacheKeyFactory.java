// Stand-in for the player's media engine (a Media3 build, not served here): the key under which the
// data of a data spec is cached.
package com.bitmovin.media3.datasource.cache;

import com.bitmovin.media3.datasource.DataSpec;

public interface CacheKeyFactory {
    String buildCacheKey(DataSpec dataSpec);
}
