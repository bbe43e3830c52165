// Stand-in for the player's media engine (a Media3 build, not served here): decides how loads that
// failed are retried.
package com.bitmovin.media3.exoplayer.upstream;

public interface LoadErrorHandlingPolicy {
}
