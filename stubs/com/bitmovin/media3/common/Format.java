// Stand-in for the player's media engine (a Media3 build, not served here): a track's format.
package com.bitmovin.media3.common;

public final class Format {
}
