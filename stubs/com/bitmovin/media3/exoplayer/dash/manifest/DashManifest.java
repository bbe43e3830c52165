// Stand-in for the player's media engine (a Media3 build, not served here): a parsed DASH manifest.
package com.bitmovin.media3.exoplayer.dash.manifest;

public class DashManifest {
}
