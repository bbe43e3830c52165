// Stand-in for the player's media engine (a Media3 build, not served here): a parsed Smooth Streaming manifest.
package com.bitmovin.media3.exoplayer.smoothstreaming.manifest;

public class SsManifest {
}
