// Stand-in for the player's media engine (a Media3 build, not served here): how a seek snaps to sync points.
package com.bitmovin.media3.exoplayer;

public final class SeekParameters {
}
