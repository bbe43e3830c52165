// Stand-in for the player's media engine (a Media3 build, not served here): the id of a player,
// under a name.
package com.bitmovin.media3.exoplayer.analytics;

public final class PlayerId {
    public final String name;

    public PlayerId(String name) {
        this.name = name;
    }
}
