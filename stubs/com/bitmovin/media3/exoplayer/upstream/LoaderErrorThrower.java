// Stand-in for the player's media engine (a Media3 build, not served here): rethrows the error of
// a loader.
package com.bitmovin.media3.exoplayer.upstream;

public interface LoaderErrorThrower {
}
