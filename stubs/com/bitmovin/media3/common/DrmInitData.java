// Stand-in for the player's media engine (a Media3 build, not served here): the DRM data of a
// format.
package com.bitmovin.media3.common;

public final class DrmInitData {
    public static final class SchemeData {
    }
}
