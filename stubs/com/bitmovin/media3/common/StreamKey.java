// Stand-in for the player's media engine (a Media3 build, not served here): the key of one stream
// of a manifest.
package com.bitmovin.media3.common;

public final class StreamKey {
}
