// Stand-in for the player's media engine (a Media3 build, not served here): video renderer events.
package com.bitmovin.media3.exoplayer.video;

public interface VideoRendererEventListener {
}
