// Stand-in for the player's media engine (a Media3 build, not served here): a descriptor element (role, property, event stream) of a DASH manifest.
package com.bitmovin.media3.exoplayer.dash.manifest;

public final class Descriptor {
}
