// Stand-in for the player's media engine (a Media3 build, not served here): a label of a track in
// one language.
package com.bitmovin.media3.common;

public final class Label {
}
