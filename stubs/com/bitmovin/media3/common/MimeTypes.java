// Stand-in for the player's media engine (a Media3 build, not served here): MIME types.
package com.bitmovin.media3.common;

public final class MimeTypes {
    public static final String VIDEO_MP4 = "video/mp4";

    private MimeTypes() {
    }
}
