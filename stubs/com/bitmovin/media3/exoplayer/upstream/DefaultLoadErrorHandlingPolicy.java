// Stand-in for the player's media engine (a Media3 build, not served here): the engine's own answer to
// failed loads.
package com.bitmovin.media3.exoplayer.upstream;

public class DefaultLoadErrorHandlingPolicy implements LoadErrorHandlingPolicy {
}
