// Stand-in for the player's media engine (a Media3 build, not served here): the engine's default
// load control; the stand-in engine loads nothing, so it decides nothing.
package com.bitmovin.media3.exoplayer;

public class DefaultLoadControl implements LoadControl {
}
