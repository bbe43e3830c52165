// Stand-in for the player's media engine (a Media3 build, not served here): where the text
// renderer's cues go.
package com.bitmovin.media3.exoplayer.text;

public interface TextOutput {
}
