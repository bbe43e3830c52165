// Stand-in for the player's media engine (a Media3 build, not served here): a URI with a byte range, of a DASH segment.
package com.bitmovin.media3.exoplayer.dash.manifest;

public final class RangedUri {
}
