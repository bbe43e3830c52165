// Stand-in for the player's media engine (a Media3 build, not served here): decides what a cache drops.
package com.bitmovin.media3.datasource.cache;

public interface CacheEvictor {
}
