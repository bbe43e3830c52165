// Stand-in for the player's media engine (a Media3 build, not served here): the error codes named.
package com.bitmovin.media3.common;

public class PlaybackException extends Exception {
    public static final int ERROR_CODE_DECODING_FAILED = 4003;
}
