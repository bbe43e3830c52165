// Stand-in for the player's media engine (a Media3 build, not served here): a media cache.
package com.bitmovin.media3.datasource.cache;

public interface Cache {
}
