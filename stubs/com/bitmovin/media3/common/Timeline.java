// Stand-in for the player's media engine (a Media3 build, not served here): the timeline of the media.
package com.bitmovin.media3.common;

public abstract class Timeline {
}
