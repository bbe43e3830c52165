// Stand-in for the player's media engine (a Media3 build, not served here): a parsed Smooth Streaming manifest.
package com.bitmovin.media3.exoplayer.smoothstreaming.manifest;

public class SsManifest {
    public final StreamElement[] streamElements;

    public SsManifest(StreamElement[] streamElements) {
        this.streamElements = streamElements;
    }

    /** A stream of the manifest; its type is a track type of the engine (C.TRACK_TYPE_*). */
    public static class StreamElement {
        public final int type;

        public StreamElement(int type) {
            this.type = type;
        }
    }
}
