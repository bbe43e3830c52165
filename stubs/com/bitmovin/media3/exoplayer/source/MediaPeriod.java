// Stand-in for the player's media engine (a Media3 build, not served here): a period of a media source
// that loads and plays media.
package com.bitmovin.media3.exoplayer.source;

public interface MediaPeriod {
}
