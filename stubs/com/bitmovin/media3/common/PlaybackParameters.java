// Stand-in for the player's media engine (a Media3 build, not served here): the playback speed and pitch.
package com.bitmovin.media3.common;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f);

    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }

    /** The same parameters at another speed. */
    public PlaybackParameters withSpeed(float speed) {
        return new PlaybackParameters(speed, pitch);
    }
}
