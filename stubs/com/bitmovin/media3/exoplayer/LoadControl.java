// Stand-in for the player's media engine (a Media3 build, not served here): decides how much
// media is buffered; the stand-in engine loads nothing, so it asks nothing of it.
package com.bitmovin.media3.exoplayer;

public interface LoadControl {
}
