// Stand-in for the player's media engine (a Media3 build, not served here): the audio's
// usage and content type; only the default is used.
package com.bitmovin.media3.common;

public final class AudioAttributes {
    public static final AudioAttributes DEFAULT = new AudioAttributes();

    private AudioAttributes() {
    }
}
