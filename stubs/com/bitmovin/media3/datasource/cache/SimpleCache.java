// Stand-in for the player's media engine (a Media3 build, not served here): a cache in a directory.
// Keeping the cached spans is the engine's work, which this stand-in does not do.
package com.bitmovin.media3.datasource.cache;

import java.io.File;

public final class SimpleCache implements Cache {
    public final File cacheDir;

    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        this.cacheDir = cacheDir;
    }
}
