// Stand-in for the player's media engine (a Media3 build, not served here): drops nothing from a cache.
package com.bitmovin.media3.datasource.cache;

public final class NoOpCacheEvictor implements CacheEvictor {
}
