// Stand-in for the player's media engine (a Media3 build, not served here): a track of an MP4 file.
package com.bitmovin.media3.extractor.mp4;

public final class Track {
}
