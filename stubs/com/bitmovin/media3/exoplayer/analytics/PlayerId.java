// Stand-in for the player's media engine (a Media3 build, not served here): the id of the player
// that a component works for.
package com.bitmovin.media3.exoplayer.analytics;

public final class PlayerId {
}
