// Stand-in for the player's media engine (a Media3 build, not served here): audio renderer events.
package com.bitmovin.media3.exoplayer.audio;

public interface AudioRendererEventListener {
}
