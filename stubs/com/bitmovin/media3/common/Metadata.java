// Stand-in for the player's media engine (a Media3 build, not served here): decoded timed metadata.
package com.bitmovin.media3.common;

public final class Metadata {
}
