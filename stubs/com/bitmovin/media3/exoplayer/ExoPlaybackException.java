// Stand-in for the player's media engine (a Media3 build, not served here): a playback failure.
package com.bitmovin.media3.exoplayer;

public class ExoPlaybackException extends Exception {
}
