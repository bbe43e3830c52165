// Stand-in for the player's media engine (a Media3 build, not served here): formats of one content
// in several qualities; its type is that of its first format's MIME type.
package com.bitmovin.media3.common;

import java.util.Arrays;

public final class TrackGroup {
    public final int length;
    public final int type;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
        String mimeType = formats.length == 0 || formats[0].sampleMimeType == null ? "" : formats[0].sampleMimeType;
        this.type = mimeType.startsWith("audio/") ? C.TRACK_TYPE_AUDIO
            : mimeType.startsWith("video/") ? C.TRACK_TYPE_VIDEO
            : mimeType.startsWith("text/") ? C.TRACK_TYPE_TEXT : C.TRACK_TYPE_UNKNOWN;
    }

    public Format getFormat(int index) {
        return formats[index];
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrackGroup && Arrays.equals(formats, ((TrackGroup) other).formats);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(formats);
    }
}
