// Stand-in for the player's media engine (a Media3 build, not served here): a segment URL template of a DASH manifest.
package com.bitmovin.media3.exoplayer.dash.manifest;

public final class UrlTemplate {
}
